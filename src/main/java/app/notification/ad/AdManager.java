package app.notification.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cmn.Assertions;
import cmn.Session;

import app.core.AppProperties;
import app.core.PrefsManager;
import app.interstitial.AdId;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles preparing and displaying Interstitials for a given activity.
 */
public class AdManager {
  /**
   * Built once by init and keyed by location; later preference changes are not picked up.
   */
  private static Map creators;
  static Context appContext;

  /**
   * Represents the various locations in which interstitials can be shown.
   */
  public enum AdType {
    EXIT(app.R.string.interstitial_exit),
    IN_APP(app.R.string.interstitial_in_app);

    int stringResId;

    AdType(int stringResId) {
      this.stringResId = stringResId;
    }
  }

  private static final String TAG = AdManager.class.getSimpleName();

  private static boolean enabled = true;

  private static long earliestUse;

  private static volatile boolean sessionStarted = true;

  private AdManager() {
  }

  /**
   * Prepares and returns an interstitial for the given activity and location.
   */
  public static AdHandle createInterstitial(Activity activity, AdType location) {
    // init must come first, because creators is null until it has run.
    init(activity);
    Factory creator = (Factory) creators.get(location);
    Assertions.check(creator != null, "No creator for location " + location);
    // When disabled or when no creator exists, null is returned and nothing is created.
    return enabled && creator != null ? creator.create(activity, location) : null;
  }

  /**
   * Stores the current time as the time the last interstitial was shown.
   */
  static void recordShown() {
    // shouldShow measures the pause from this timestamp.
    PreferenceManager.getDefaultSharedPreferences(appContext).edit()
        .putLong("last_interstitial", System.currentTimeMillis()).apply();
  }

  /**
   * Shows the given interstitial.
   *
   * @param activity    The activity on which the interstitial should be shown.
   * @param data        The interstitial to show.
   * @param onDismissed Will be called when the interstitial gets dismissed, or right away if none
   *                    is shown. Can be null.
   * @return true if an interstitial was shown. If true is returned, onDismissed will be called
   *         later.
   */
  public static boolean showInterstitial(Activity activity, AdHandle data, DismissListener onDismissed) {
    // Plain mode: nothing is created, so only READY data is shown.
    return showAd(activity, data, false, false, onDismissed, null);
  }

  /**
   * Shows the given interstitial or creates a new one.
   *
   * @param activity           The activity on which the interstitial should be shown.
   * @param data               The interstitial to show.
   * @param showOnLoadOrIgnore The "maybe" mode: the pause between interstitials then depends on
   *                           how long ago the app was installed.
   * @param showIfReady        If true and the interstitial isn't ready yet, it is created if
   *                           needed and shown as soon as it has loaded.
   * @param onDismissed        Will be called when the interstitial gets dismissed, or right away if
   *                           none is shown. Can be null.
   * @param location           The location where the ad will be shown. Must be provided if data is
   *                           null.
   * @return true if an interstitial was shown or will be shown once loaded. If true is returned,
   *         onDismissed will be called later.
   */
  public static boolean showAd(Activity activity, AdHandle data, boolean showOnLoadOrIgnore,
      boolean showIfReady, DismissListener onDismissed, AdType location) {
    boolean shownAd = false;

    init(activity);

    if (location != null && data != null) {
      Assertions.check(location == data.adType,
          "requested location should match show " + location + " vs " + data.adType);
    }

    if (activity.isFinishing()) {
      Assertions.report("Better not show an interstitial "
          + "on a finishing Activity, use a closeListener to finish the Activity after the "
          + "interstitial is closed.");
    }
    // Reused data is released and the listener is called now, so the caller gets false.
    if (data != null && (data.state == AdHandle.State.SHOWN ||
        data.state == AdHandle.State.SHOW_WHEN_READY)) {
      Assertions
          .report("Don't try to show the same AdHandle more than once. If the show "
              + "method returns true, preload new data before calling show again.");
      data.release();
      return notifyClosed(onDismissed);
    }

    // The pause is checked before any creation, so no interstitial is loaded while it has not
    // elapsed.
    if (!shouldShow(showOnLoadOrIgnore)) {
      return notifyClosed(onDismissed);
    }

    if (data != null && data.state == AdHandle.State.READY) {
      AdHandle.show(data, onDismissed);
      shownAd = true;
    } else if (showIfReady) {
      // A null or failed interstitial is replaced by a new one. This needs a non-null location;
      // otherwise no creator is found.
      if (data == null || data.state == AdHandle.State.ERROR) {
        Factory creator = (Factory) creators.get(location);
        if (creator == null) {
          Assertions.fail("No creator for location " + location);
          return notifyClosed(onDismissed);
        }
        data = creator.create(activity, location);
      }
      if (data != null) {
        if (data.state == AdHandle.State.READY) {
          AdHandle.show(data, onDismissed);
          shownAd = true;
        } else if (data.state == AdHandle.State.ERROR) {
          return notifyClosed(onDismissed);
        } else {
          Assertions.check(data.state == AdHandle.State.LOADING,
              "State should always be loading here, but is %s. "
                  + "Probably the interstitial won't be shown.", data.state);
          // Still loading: the listener is stored and the state is set, so the ad is shown once
          // loaded. True tells the caller the listener will be called later.
          data.closeListener = onDismissed;
          data.state = AdHandle.State.SHOW_WHEN_READY;
          shownAd = true;
        }
      } else {
        shownAd = notifyClosed(onDismissed);
      }
    } else {
      shownAd = notifyClosed(onDismissed);
    }

    return shownAd;
  }

  /**
   * Returns whether interstitials are enabled.
   */
  public static boolean isEnabled(Context context) {
    init(context);
    return enabled;
  }

  /**
   * Always returns false, so callers can return its result as "nothing shown".
   */
  private static boolean notifyClosed(DismissListener close) {
    if (close != null) {
      close.onDismiss(false);
    }
    return false;
  }

  private static boolean shouldShow(boolean showOnLoadOrIgnore) {
    boolean show = false;

    // Enabled at all?
    if (enabled) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
      long now = System.currentTimeMillis();
      // A stored time in the future, for example after a clock change, is capped at now, so the
      // elapsed time is never negative. If nothing was ever shown, 0 makes the elapsed time huge.
      long lastShown = Math.min(now, prefs.getLong("last_interstitial", 0));

      // With sessionStart at 0 the session condition always passes.
      long sessionStart = 0;
      if (sessionStarted) {
        // Start time of the current session
        sessionStart = Session.getStartTime();
      }

      long pause;
      if (showOnLoadOrIgnore) {
        // The install time is scaled by 1000 to milliseconds; an earlier recorded first use takes
        // precedence.
        long installTime = AppProperties.get().getInstalledSince() * 1000L;
        if (earliestUse > 0) {
          installTime = Math.min(earliestUse, installTime);
        }
        // 86400000 ms is one day. For example, 4 days after install the pause is 180000 ms: 5
        // minutes under 3 days, 3 minutes from 3 to 6 days, then 2 minutes.
        int days = (int) ((now - installTime) / 86400000L);

        if (days < 3) {
          pause = 300000;
        } else if (days < 7) {
          pause = 180000;
        } else {
          pause = 120000;
        }
      } else {
        // Interstitial pause in seconds, default to 60 seconds.
        String s = PrefsManager.INSTANCE.getInternalPrefs().getString("interstitial_pause", null);
        pause = 60000;
        try {
          // The value is in seconds, so "45" gives 45000 ms. A null or unparsable value keeps
          // 60000, and 0 or a negative value disables interstitials.
          pause = (long) (Double.parseDouble(s) * 1000.0);
        } catch (Exception e) {
        }
      }
      // Both checks must pass. With a 60 s pause, 60 s must have passed since the last ad and 30 s
      // since the session started.
      if (pause > 0 && now - lastShown >= pause && now - sessionStart >= pause / 2) {
        show = true;
      }
    }
    return show;
  }

  private static void init(Context context) {
    // Refreshed on every call; the rest runs only once.
    appContext = context.getApplicationContext();
    if (creators == null) {
      creators = new HashMap();
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      for (AdType location : AdType.values()) {
        String s = context.getString(location.stringResId);
        // The preference, for example "interstitial_exit", overrides the string resource. Accepted
        // forms are "none", "admob/<unit>" and "appbrain/maybe" or "appbrain/always", each
        // optionally followed by "/<id>".
        String type = prefs.getString(
            "interstitial_" + location.name().toLowerCase(Locale.ENGLISH), s);
        Factory creator;
        if (type.equals("none")) {
          creator = new AdFactory();
        } else if (type.startsWith("admob/")) {
          String unit = type.substring("admob/".length());
          creator = new AdMobInterstitialFactory(unit);
        } else if (type.startsWith("appbrain") && type.length() > "appbrain".length()) {
          String rest = type.substring("appbrain/".length());
          String stringMode;
          if (rest.startsWith("maybe")) {
            stringMode = "maybe";
          } else {
            // Anything not starting with "maybe" is reported and treated as "always".
            Assertions.check(rest.startsWith("always"),
                type + " should be maybe | always");
            stringMode = "always";
          }
          rest = rest.substring(stringMode.length());
          AdId id = null;
          if (rest.startsWith("/")) {
            String adIdStr = rest.substring(1);
            id = AdId.fromString(adIdStr);
          }
          creator = new InterstitialFactory(stringMode.equals("maybe"), id);
        } else {
          // An unrecognized string is reported and falls back to no interstitials.
          Assertions.check(false, "Unrecognized interstitial config string: " + type
              + " (use 'none' if you don't want interstitials)");
          creator = new AdFactory();
        }

        creators.put(location, creator);
      }
      // Read only on the first init, with the current values as defaults.
      enabled = prefs.getBoolean("ih_adenabled", enabled);
      earliestUse = prefs.getLong("ih_earliestuse", earliestUse);
    }
  }

  /**
   * Shows an interstitial or loads it in the background if it isn't ready yet.
   *
   * @param activity The activity on which the interstitial should be shown.
   * @param location The location where the ad will be shown.
   * @return true if an interstitial was shown or will be shown once loaded.
   */
  public static boolean showOrWait(Activity activity, AdType location) {
    // Uses the install-age pause and creates the interstitial if needed.
    return showAd(activity, null, true, true, null, location);
  }

  /**
   * Makes the interstitials for one location.
   */
  public interface Factory {
    AdHandle create(Activity activity, AdType type);
  }

  /**
   * Called when an interstitial is dismissed, or right away if none is shown; closed is true only
   * when a shown interstitial was closed.
   */
  public interface DismissListener {
    void onDismiss(boolean closed);
  }

  /**
   * One interstitial of a location. Subclasses load and show the ad and report back through
   * onLoaded, onFailed and onClosed.
   */
  public abstract static class AdHandle {
    enum State {
      LOADING, READY, ERROR, SHOW_WHEN_READY, SHOWN
    }

    public final AdType adType;
    public boolean reloading;
    State state = State.LOADING;
    DismissListener closeListener;

    public AdHandle(AdType adType) {
      this.adType = adType;
    }

    public abstract void load();

    public abstract void show();

    /**
     * A handle that was asked to show once loaded is shown now.
     */
    public void onLoaded() {
      if (state == State.SHOW_WHEN_READY) {
        show(this, closeListener);
      } else {
        state = State.READY;
      }
    }

    /**
     * A handle that was waiting to be shown, or that failed to show, tells its listener that
     * nothing was shown.
     */
    public void onFailed() {
      state = State.ERROR;
      DismissListener listener = closeListener;
      closeListener = null;
      notifyClosed(listener);
    }

    public void onClosed() {
      DismissListener listener = closeListener;
      closeListener = null;
      if (listener != null) {
        listener.onDismiss(true);
      }
    }

    void release() {
      closeListener = null;
    }

    static void show(AdHandle data, DismissListener listener) {
      data.closeListener = listener;
      data.state = State.SHOWN;
      recordShown();
      data.show();
    }
  }
}

/*
 * Drives one interstitial ad through a state machine of preloading and showing, and every public
 * entry point and callback is synchronized on the instance. doPreload either starts a mediated
 * load, whose outcome comes back through the listener callbacks, or decides a non-mediated load
 * locally from stored timestamps, config values and a random draw. show2 shows a ready ad, or
 * marks one ready on the spot, then posts ShowInterstitialTask and stores the load and offer
 * times. A refused show runs fallback instead. Static error trackers shared across instances give
 * a retry delay that holds back both preloads and shows.
 */
package appbrain.internal;

import static appbrain.internal.InterstitialPreloader$State.CLOSED;
import static appbrain.internal.InterstitialPreloader$State.PRELOADED;
import static appbrain.internal.InterstitialPreloader$State.PRELOADING;
import static appbrain.internal.InterstitialPreloader$State.PRELOAD_SCHEDULED;
import static appbrain.internal.InterstitialPreloader$State.SHOWING;
import static appbrain.internal.InterstitialPreloader$State.SHOWING_WITHOUT_PRELOAD;
import static appbrain.internal.InterstitialPreloader$State.SHOWING_WITH_PENDING_PRELOAD;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import appbrain.internal.mediation.MediatedAd;
import appbrain.internal.mediation.MediatedLoadTask;
import appbrain.internal.mediation.MediationManager;

import cmn.Assertions;
import cmn.BackgroundExecutor;
import cmn.TaskRunner;

import com.appbrain.AdId;
import com.appbrain.InterstitialListener;

public class InterstitialPreloader {
  private static final String TAG = InterstitialPreloader.class.getSimpleName();

  /**
   * These are static, so errors recorded through one preloader are seen by every other preloader
   * that queries the same ad id.
   */
  private static final ErrorTracker preloadErrors = new ErrorTracker();
  private static final ErrorTracker showErrors = new ErrorTracker();

  private final Handler handler = new Handler(Looper.getMainLooper());

  /* package */ final Runnable fallback;
  /* package */ final InterstitialListener listener;
  private final Runnable preloadRunnable = new ScheduledPreloadTask(this);
  private final InterstitialOptions options;

  private final boolean useMediation;

  private Activity activity;
  private MediatedAd mediatedAd;
  /**
   * Identity token for the current mediated ad. releaseMediatedAd replaces it, so callbacks
   * arriving through an earlier listener fail the identity checks below and are ignored.
   */
  private InterstitialListener wrappedListener;

  private long lastLoadTime;
  /**
   * Set on every doPreload call and never cleared, so a dismissal after a later unpreloaded show
   * still triggers a new preload.
   */
  private boolean preloadRequested; // initially false

  private InterstitialPreloader$State state = CLOSED;

  public InterstitialPreloader(InterstitialOptions options, InterstitialListener listener,
      Runnable fallback, boolean useMediation) {
    this.options = options;
    this.fallback = fallback;
    this.listener = listener;
    this.useMediation = useMediation;
  }

  /*
   * ------------ Logic, both for preloading and showing interstitials ------------
   */

  private boolean isShowing() {
    return state == SHOWING || state == SHOWING_WITHOUT_PRELOAD
        || state == SHOWING_WITH_PENDING_PRELOAD;
  }

  /**
   * Marks the ad ready, drops any mediated ad, records a preload success and posts LoadedNotifier
   * to the UI thread. show2 also calls it to mark an ad ready when no preload was done.
   */
  private void onPreloadFinished() {
    setState(PRELOADED);
    releaseMediatedAd();
    preloadErrors.recordSuccess(options.adId);
    if (listener != null) {
      TaskRunner.runOnUiThread(new LoadedNotifier(this));
    }
  }

  private void setActivity(Context context) {
    Activity newActivity = TaskRunner.getActivity(context);
    Assertions.check(activity == null || activity == newActivity,
        "InterstitialBuilder used with multiple activities");
    activity = newActivity;
  }

  private void setState(InterstitialPreloader$State newState) {
    // Every state change cancels a pending delayed preload, so only PRELOAD_SCHEDULED can still
    // have one queued.
    handler.removeCallbacks(preloadRunnable);
    state = newState;
  }

  private long getRetryDelay() {
    // Example: a preload delay of 0 and a show delay of 5000 ms give 5000, so doPreload schedules
    // itself 5 s later and show2 refuses.
    return Math.max(preloadErrors.getDelay(options.adId), showErrors.getDelay(options.adId));
  }

  private void releaseMediatedAd() {
    // A fresh listener is made on every release, even when there is no mediated ad, so
    // wrappedListener is non-null after the first preload or show.
    wrappedListener = new PreloaderListener(this);
    if (mediatedAd != null) {
      mediatedAd.release();
      mediatedAd = null;
    }
  }

  /*
   * ------------ Preloading ------------
   */

  synchronized final void onScheduledPreload() {
    if (state != PRELOAD_SCHEDULED) {
      Assertions
          .warn("Unexpected state in onScheduledPreload: " + state);
    } else {
      // The state is switched to CLOSED first; doPreload would otherwise see PRELOAD_SCHEDULED and
      // ignore the call.
      setState(CLOSED);
      doPreload();
    }
  }

  private void doPreload() {
    preloadRequested = true;
    // States that already have, or will get, a loaded ad ignore the request. While the ad is
    // showing, the request is deferred until onInterstitialDismissed.
    if (state == PRELOADING || state == PRELOADED || state == PRELOAD_SCHEDULED
        || state == SHOWING_WITH_PENDING_PRELOAD) {
      Log.w("AppBrain", "Interstitial already preloaded, ignoring preload");
      return;
    }
    if (state == SHOWING || state == SHOWING_WITHOUT_PRELOAD) {
      Log.i("AppBrain", "Interstitial is showing, preload is scheduled for when "
          + "interstitial is closed.");
      setState(SHOWING_WITH_PENDING_PRELOAD);
      return;
    }

    long retryDelay = getRetryDelay();
    if (retryDelay > 0) {
      Log.i("AppBrain", "Due to previous errors, scheduling preload in "
          + retryDelay / 1000.0 + " sec.");
      setState(PRELOAD_SCHEDULED);
      handler.postDelayed(preloadRunnable, retryDelay);
      return;
    }
    // Stored before loading; show2 later saves it as last_intload_time, which throttles the next
    // non-mediated preload.
    lastLoadTime = System.currentTimeMillis();
    AdId adId = InterstitialOptions.checkInterstitialId(options.adId);
    if (useMediation && MediationManager.getInstance().shouldMediate(adId)) {
      setState(PRELOADING);
      // The previous ad is released and a new listener made before creating the ad, so the new ad
      // reports through the current wrappedListener.
      releaseMediatedAd();
      mediatedAd = MediatedAd.create(activity, adId, wrappedListener);
      BackgroundExecutor.getInstance().execute(new MediatedLoadTask(mediatedAd));
      return;
    }
    boolean preloaded = false;
    // A non-mediated load succeeds only when the feature flag is on, intldint seconds have passed
    // since the stored load time, and a random draw falls under intldsam. The default intldsam of
    // 1.0 always passes.
    if (FeatureFlagsHolder.instance.isEnabled()) {
      ConfigLoader.load();
      SharedPreferences prefs = Preferences.getSharedPreferences();
      long lastLoadedTimeStamp = prefs.getLong("last_intload_time", 0);
      boolean beforeLastIntload = false;
      long now = System.currentTimeMillis();
      if (lastLoadedTimeStamp > now) {
        // Time has run backwards. So reset the last load timestamp.
        prefs.edit().putLong("last_intload_time", 0).apply();
      } else if (lastLoadedTimeStamp > 0) {
        ConfigLoader.load();
        // Example: with intldint 60 and a stored load at T, any preload before T + 60000 ms fails.
        // A stored 0 skips this check.
        if (now < 1000L * Preferences.getInt("intldint", 0) + lastLoadedTimeStamp) {
          // Too soon after the last intload.
          beforeLastIntload = true;
        }
      }
      if (!beforeLastIntload) {
        ConfigLoader.load();
        if (Math.random() < Preferences.getDouble("intldsam", 1.0)) {
          preloaded = true;
        }
      }
    }

    // A failure records a preload error, which feeds getRetryDelay, and posts ClosedNotifier to
    // the UI thread.
    if (preloaded) {
      onPreloadFinished();
    } else {
      setState(CLOSED);
      releaseMediatedAd();
      preloadErrors.recordError(options.adId);
      if (listener != null) {
        TaskRunner.runOnUiThread(new ClosedNotifier(this));
      }
    }
  }

  /*
   * ------------ Callbacks, for MediatedAd ------------
   */

  synchronized final boolean onAdLoaded(InterstitialListener mediatedAdListener) {
    // Events from a released mediated ad carry an old listener; they are dropped and false is
    // returned.
    if (mediatedAdListener != wrappedListener) {
      return false;
    }
    if (state != PRELOADING) {
      Assertions.warn("Unexpected state in onInterstitialLoaded: " + state);
      return false;
    } else {
      Assertions.check(mediatedAd != null,
          "wrappedListener.onAdLoaded() should only be called when mediating");
      // Mediated load outcomes go to showErrors, not preloadErrors; both feed getRetryDelay.
      showErrors.recordSuccess(options.adId);
      setState(PRELOADED);
    }
    return true;
  }

  synchronized final boolean onAdFailedToLoad(InterstitialListener mediatedAdListener) {
    if (mediatedAdListener != wrappedListener) {
      return false;
    }

    // A load failure during a show ends the show as if it were dismissed, which may start a
    // pending preload.
    if (isShowing()) {
      Log.w("AppBrain", "Interstitial loading error while showing");
      return onInterstitialDismissed(mediatedAdListener);
    } else if (state != PRELOADING) {
      Assertions
          .warn("Unexpected state in onInterstitialFailedToLoad: " + state);
      return false;
    } else {
      Assertions.check(mediatedAd != null,
          "wrappedListener.onAdFailedToLoad() should only be called when mediating");
      showErrors.recordError(options.adId);
      setState(CLOSED);
    }
    return true;
  }

  synchronized final boolean onInterstitialPresented(InterstitialListener mediatedAdListener) {
    if (mediatedAdListener != wrappedListener) {
      return false;
    }

    return Assertions.check(isShowing(), "Unexpected state in onInterstitialPresented: " + state);
  }

  synchronized final boolean onInterstitialClick(InterstitialListener mediatedAdListener) {
    if (mediatedAdListener != wrappedListener) {
      return false;
    }

    return Assertions.check(isShowing(), "Unexpected state in onInterstitialClick: " + state);
  }

  synchronized final boolean onInterstitialDismissed(InterstitialListener mediatedAdListener) {
    if (mediatedAdListener != wrappedListener) {
      return false;
    }

    if (!isShowing()) {
      Assertions.warn("Unexpected state in onInterstitialDismissed: " + state);
      return false;
    } else {
      // The old state is kept because setState overwrites it, and it decides whether a preload
      // follows the dismissal.
      InterstitialPreloader$State oldState = state;
      setState(CLOSED);
      if (oldState == SHOWING_WITH_PENDING_PRELOAD) {
        doPreload();
      } else if (oldState == SHOWING_WITHOUT_PRELOAD && preloadRequested) {
        Log.w("AppBrain", "Preloaded InterstitialBuilder is being reused unpreloaded, "
            + "forcing preload now.");
        doPreload();
      }
    }
    return true;
  }

  /*
   * ------------ Publicly callable preloader methods ------------
   */

  public synchronized final void preloadFor(Context context) {
    setActivity(context);
    doPreload();
  }

  public synchronized final boolean show2(Context context, boolean forceOfferwall) {
    setActivity(context);

    boolean retVal = false;
    // show2 refuses while loading, while already showing, or while errors hold it back; every
    // refusal ends by running fallback on the UI thread.
    if (state == PRELOADING || state == PRELOAD_SCHEDULED) {
      Log.i("AppBrain", "Can't show interstitial, it is still preloading.");
    } else if (isShowing()) {
      Log.i("AppBrain", "Can't show interstitial, it is already showing.");
    } else {
      long retryDelay = getRetryDelay();
      if (retryDelay > 0) {
        Log.i("AppBrain", "Due to previous errors, interstitial "
            + "will be ready again in " + retryDelay / 1000.0 + " sec.");
      } else {
        // Without a preload the ad is marked ready on the spot. lastLoadTime 0 is then saved, so
        // the next non-mediated preload skips the intldint wait.
        boolean preloaded = state == PRELOADED;
        if (!preloaded) {
          Log.i("AppBrain", "Interstitial is not preloaded, mediation is disabled. "
              + "Please always call preload() before show().");
          lastLoadTime = 0;
          onPreloadFinished();
        }
        Assertions.check(wrappedListener != null, "Wrapped listener should always be initialized");

        boolean show = false;
        if (forceOfferwall) {
          if (FeatureFlagsHolder.instance.isEnabled()) {
            ConfigLoader.load();
            SharedPreferences prefs = Preferences.getSharedPreferences();
            long lastOfferTime = prefs.getLong("last_offer_time", 0);
            long now = System.currentTimeMillis();
            // Detect time running backwards.
            if (lastOfferTime > now) {
              // A stored time in the future is clamped to now, and show stays false for this call.
              lastOfferTime = now;
              prefs.edit().putLong("last_offer_time", lastOfferTime).apply();
            } else {
              ConfigLoader.load();
              // offerwall is the minimum gap in seconds between forced offerwalls. With the
              // default 86400, an offer 23 hours ago keeps show false and one 25 hours ago lets it
              // through.
              long offerwallMillis = 1000L * Preferences.getInt("offerwall", 86400);
              show = now > lastOfferTime + offerwallMillis;
            }
          }
        } else {
          show = FeatureFlagsHolder.instance.isEnabled();
        }
        if (show) {
          // preloaded holds the value from before the on-the-spot preload, so an unpreloaded show
          // becomes SHOWING_WITHOUT_PRELOAD even though the state was just set to PRELOADED.
          setState(preloaded ? SHOWING : SHOWING_WITHOUT_PRELOAD);
          // Remember when this interstitial was loaded and offered.
          ConfigLoader.load();
          Preferences.getSharedPreferences().edit().putLong("last_intload_time", lastLoadTime)
              .putLong("last_offer_time", System.currentTimeMillis()).apply();
          TaskRunner.runOnUiThread(new ShowInterstitialTask(activity, forceOfferwall, options,
              wrappedListener, mediatedAd));
          retVal = true;
        }
      }
    }
    // When show is false the state stays PRELOADED, so a later show2 can still use the ready ad.
    if (!retVal) {
      TaskRunner.runOnUiThread(fallback);
    }
    return retVal;
  }
}

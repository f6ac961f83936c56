package app.ads;

import app.core.PreferenceStore;
import app.core.PrefsManager;
import app.core.SharedPrefsEditor;
import app.proto.ShowConfigs.AppConfigSource;

/**
 * Checks if offers or interstitials can be shown.
 */
public final class ShowThrottler {
  public static class InstanceHolder {
    public static final ShowThrottler instance = new ShowThrottler();
  }

  private ShowThrottler() {
  }

  /**
   * @param timeKey Key of the prefs entry for the last time that needs to be checked
   * @param params Throttling configuration
   * @return Whether showing is allowed now
   */
  public final boolean isAllowed(String timeKey, AppConfigSource params) {
    // Before SDK setup, or when no ad source is available, nothing may be shown, even without
    // params.
    if (!AppBrainSetup.INSTANCE.isInitialized() || !AdSources.isAvailable()) {
      return false;
    }
    if (params == null) {
      return true;
    }
    PreferenceStore defaultPrefs = PrefsStore.Holder.instance.getDefaultPrefs();
    long lastTime = defaultPrefs.getLong(timeKey, 0);
    long curTime = System.currentTimeMillis();
    // A stored time in the future is reset to 0, and this call skips the interval check.
    if (lastTime > curTime) {
      PrefsManager.commitPrefs(new SharedPrefsEditor(defaultPrefs).putLong(timeKey, 0));
    } else if (lastTime > curTime - params.minIntervalMillis) {
      return false;
    }
    // Passes with probability chance: 1.0 always passes and 0 never does.
    return !(Math.random() >= params.chance);
  }

  public final AppConfigSource buildThrottleParams(
          String prefsKeyForTime, int defaultTime, String chanceKey, double defaultChance) {
    PrefsStore prefsStore = PrefsStore.Holder.instance;
    // The interval is stored in seconds, so 30 becomes 30000 ms.
    long minIntervalMillis = prefsStore.getInt(
            prefsKeyForTime, defaultTime) * 1000L;
    double chance = prefsStore.getDouble(chanceKey, defaultChance);
    AppConfigSource.Builder builder = AppConfigSource.newBuilder();
    builder.setMinIntervalMillis(minIntervalMillis);
    builder.setChance(chance);
    return builder.build();
  }

  /**
   * Tries to record the display of an offer.
   *
   * @param throttle Throttling configuration, or null if no throttling is needed
   * @param currentTime time stored as the last interstitial load time
   * @return Whether the offer can be shown
   */
  public synchronized boolean recordOffer(AppConfigSource throttle, long currentTime) {
    // Both times are written only when the show is allowed. last_intload_time gets the caller's
    // time and last_offer_time gets the current time.
    boolean allowed = isAllowed("last_offer_time", throttle);
    if (allowed) {
      PrefsManager.commitPrefs(PrefsStore.Holder.instance
          .getDefaultPrefs().edit()
          .putLong("last_intload_time", currentTime)
          .putLong("last_offer_time", System.currentTimeMillis()));
    }
    return allowed;
  }

  /**
   * @return Throttling parameters for interstitials
   */
  public AppConfigSource getInterstitialThrottle() {
    return buildThrottleParams("intldint", 0, "intldsam", 1.0);
  }

  /**
   * @return Throttling parameters for offerwalls
   */
  public AppConfigSource getOfferwallThrottle() {
    return buildThrottleParams("offerwall", 24 * 60 * 60 /* 24 hrs. */, "intshsam", 1.0);
  }
}

package app.ads;

import app.remote.proto.InterstitialConfig;

public class ComebackCondition implements InterstitialEvents.EventFilter {

  public final long startTime;

  public boolean accept(InterstitialConfig settings) {
    final long lastActiveMs;
    // Case 2 holds ComebackSettings; otherwise the default minimum applies.
    if (settings.conditionCase == 2) {
      lastActiveMs = ((InterstitialConfig.ComebackSettings) settings.condition).minBackgroundTime;
    } else {
      lastActiveMs = InterstitialConfig.ComebackSettings.DEFAULT_INSTANCE.minBackgroundTime;
    }
    // Accepts only when background time reaches the configured minimum, never below 5000 ms: a
    // configured 2000 still needs 5000.
    return startTime >= Math.max(lastActiveMs, 5000);
  }

  public ComebackCondition(ActivityTracker activityTracker, long startTime) {
    this.startTime = startTime;
  }
}

/*
 * Accepts an interstitial only when the background duration held in startTime reaches the event's
 * minimum background time, never less than 5000 ms.
 */
package app.ads;

import app.proto.InterstitialEvent;

public class ComebackCondition implements InterstitialEvents.EventFilter {

  public final long startTime;

  public boolean accept(InterstitialEvent settings) {
    final long lastActiveMs;
    if (settings.conditionCase == 2) {
      lastActiveMs = ((InterstitialEvent.ComebackSettings) settings.condition).minBackgroundTime;
    } else {
      lastActiveMs = InterstitialEvent.ComebackSettings.DEFAULT_INSTANCE.minBackgroundTime;
    }
    // Example: 12,000 ms away against a 3,000 ms minimum passes, because max(3000, 5000) is 5000.
    return startTime >= Math.max(lastActiveMs, 5000);
  }

  public ComebackCondition(ActivityTracker activityTracker, long startTime) {
    this.startTime = startTime;
  }
}

package app.ads;

import android.app.Activity;

import proto.data.Analytics;

public class ActivityStartNotifier implements Runnable {
  public final Activity activity;

  public ActivityStartNotifier(ActivityTracker2 activityTracker2, Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Offers an interstitial on activity start. The name filter flag is true here.
    InterstitialEvents.instance().maybeShow(activity, Analytics.EventType.ACTIVITY_STARTED, new ActivityTracker2.ActivityNameFilter(activity, true, null));
  }
}

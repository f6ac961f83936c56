/*
 * Runnable that asks the shared InterstitialEvents to maybe show an interstitial for an activity
 * start on its stored activity, with the name filter flagged true.
 */
package app.ads;

import android.app.Activity;

import app.proto.InterstitialEvent;

public class ActivityStartNotifier implements Runnable {
  public final Activity activity;

  public ActivityStartNotifier(ActivityTracker2 launchTracker, Activity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    InterstitialEvents.instance().maybeShow(activity, InterstitialEvent.Type.ACTIVITY_STARTED, new ActivityTracker2.ActivityNameFilter(activity, true, null));
  }
}

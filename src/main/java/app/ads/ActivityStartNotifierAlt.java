/*
 * Same as ActivityStartNotifier, except that the activity name filter is built with false; on run
 * it asks InterstitialEvents to maybe show an activity-start interstitial.
 */
package app.ads;

import android.app.Activity;

import app.proto.InterstitialEvent;

public class ActivityStartNotifierAlt implements Runnable {
	public final Activity activity;

	public ActivityStartNotifierAlt(ActivityTracker2 launchTracker, Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InterstitialEvents.instance().maybeShow(activity, InterstitialEvent.Type.ACTIVITY_STARTED, new ActivityTracker2.ActivityNameFilter(activity, false, null));
	}
}

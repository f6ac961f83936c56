/*
 * Captures an activity so the tracker's stop callback can run later as a Runnable.
 */
package app.ads;

import android.app.Activity;

public class ActivityOnlyTask implements Runnable {
	public final ActivityTracker target;
	public final Activity activity;

	public ActivityOnlyTask(ActivityTracker lollipopCompat, Activity activity1) {
		target = lollipopCompat;
		activity = activity1;
	}

	@Override
	public void run() {
		target.onActivityStop(activity);
	}
}

/*
 * Captures an activity and a flag so the tracker's start callback can run later as a Runnable with
 * the same arguments.
 */
package app.ads;

import android.app.Activity;

public class ActivityFlagTask implements Runnable {
	public final ActivityTracker target;
	public final Activity activity;
	public final boolean flag;

	public ActivityFlagTask(ActivityTracker lollipopCompat, Activity activity1, boolean z) {
		target = lollipopCompat;
		activity = activity1;
		flag = z;
	}

	@Override
	public void run() {
		target.onActivityStart(activity, flag);
	}
}

/*
 * Captures an activity and its saved-state bundle so the tracker's create callback can run later
 * as a Runnable, for example when posted to another thread.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

public class ActivityBundleTask implements Runnable {
	public final ActivityTracker target;
	public final Activity activity;
	public final Bundle bundle;
	public ActivityBundleTask(ActivityTracker tracker, Activity activity1, Bundle bundle) {
		target = tracker;
		activity = activity1;
		this.bundle = bundle;
	}
	@Override
	public void run() {
		target.onActivityCreate(activity, bundle);
	}
}

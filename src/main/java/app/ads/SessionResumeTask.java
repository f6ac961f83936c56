/*
 * Runnable that passes an activity resume to the tracker's onActivityResumed, which starts a
 * session time slice when no activity was resumed before.
 */
package app.ads;

import android.app.Activity;

public class SessionResumeTask implements Runnable {

  public final Activity activity;
  public final SessionTracker tracker;

  public SessionResumeTask(SessionTracker tracker, Activity activity) {
    this.tracker = tracker;
    this.activity = activity;
  }

  @Override
  public void run() {
    tracker.onActivityResumed(activity);
  }
}

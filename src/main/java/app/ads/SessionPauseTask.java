/*
 * Runnable that passes an activity pause to the tracker's onActivityPaused, which closes the
 * session time slice when no activity remains resumed.
 */
package app.ads;

import android.app.Activity;

public class SessionPauseTask implements Runnable {

  public final Activity activity;
  public final SessionTracker tracker;

  public SessionPauseTask(SessionTracker tracker, Activity activity) {
    this.tracker = tracker;
    this.activity = activity;
  }

  @Override
  public void run() {
    tracker.onActivityPaused(activity);
  }
}

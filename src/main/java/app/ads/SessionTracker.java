package app.ads;

import android.app.Activity;
import android.os.SystemClock;

import app.core.BackgroundTask;
import app.core.WorkQueue;
import app.notification.log.proto.EventType;
import app.proto.SessionInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the session start, the session time and the stored total time while activities are
 * resumed.
 */
public class SessionTracker {
  // Activities that are currently resumed.
  public final Set<Activity> resumedActivities = new HashSet<Activity>();
  public final WorkQueue workQueue = new WorkQueue(true);
  /**
   * sessionStart is wall-clock ms, where 0 means no session. sessionTime is ms in the foreground.
   */
  public long sessionStart;
  public long sessionTime;
  /** The stored total time */
  public volatile long totalTime = -1L;
  /**
   * -1 means unset. lastResumeTime is valid only while resumed, lastPauseTime only while paused.
   */
  public long lastResumeTime = -1L;
  public long lastPauseTime = -1L;
  public volatile boolean sessionEnabled;

  public final synchronized void onActivityResumed(Activity activity) {
    // Only the change from no resumed activities counts as a resume; switching between the app's
    // activities doesn't.
    boolean wasResumed = hasResumedActivities();
    resumedActivities.add(activity);
    if (!wasResumed) {
      long now = SystemClock.elapsedRealtime();
      // A new session starts when none exists or after more than 30 minutes in the background.
      if (sessionStart == 0 || isSessionExpired(now)) {
        // Started a new session after pausing the app for long enough
        sessionStart = System.currentTimeMillis();
        sessionTime = 0;
      }
      EventLog.LogEvent log = EventLog.newEvent(EventType.UI, "sess_start");
      log.addMessage("Resumed " + activity.getClass().getSimpleName());
      log.send();
      lastResumeTime = now;
      lastPauseTime = -1;
    }
  }

  public final synchronized void onActivityPaused(Activity activity) {
    boolean wasResumed = hasResumedActivities();
    resumedActivities.remove(activity);
    // Only when the last resumed activity pauses.
    if (wasResumed && !hasResumedActivities()) {
      EventLog.LogEvent log = EventLog.newEvent(EventType.DEBUG, "sess_end");
      log.addMessage("Paused " + activity.getClass().getSimpleName());
      log.send();
      long now = SystemClock.elapsedRealtime();
      accumulateTime(now);
      lastResumeTime = -1;
      lastPauseTime = now;
    }
  }

  /**
   * Adds the time since lastResumeTime to both totals, then moves lastResumeTime to now so
   * repeated calls don't double-count. Resumed at 10000 and called at 25000 adds 15000. The save
   * runs asynchronously.
   */
  public final void accumulateTime(long now) {
    long timeElapsed = now - lastResumeTime;
    sessionTime += timeElapsed;
    if (totalTime < 0) {
      totalTime = PrefsStore.Holder.INSTANCE.getDefaultPrefs().getLong("sest_totta", 0);
    }
    totalTime += timeElapsed;
    SaveSessionTimeTask task = new SaveSessionTimeTask(this);
    BackgroundTask.executor.execute(task);
    lastResumeTime = now;
  }

  public final boolean hasResumedActivities() {
    return !resumedActivities.isEmpty();
  }

  public final boolean isSessionExpired(long now) {
    // Expired when paused more than 30 minutes (1800000 ms) ago. Never true while resumed, since
    // lastPauseTime is then -1.
    return lastPauseTime != -1
        && lastPauseTime < now - 1800000L;
  }

  /**
   * No-op unless sessionEnabled. Foreground time is flushed first so the reported time is current.
   */
  public synchronized void addSessionInfo(SessionInfo.Builder sess) {
    if (!sessionEnabled) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    // If in foreground, add the time since the last resume
    if (hasResumedActivities()) {
      accumulateTime(now);
    } else {
      // If session expired, reset the session data
      if (isSessionExpired(now)) {
        sessionStart = 0;
        sessionTime = 0;
      }
    }
    sess.setSessionStart(sessionStart);
    sess.setSessionTime(sessionTime);
    // Reports totalTime, falling back to the persisted total when it hasn't been loaded yet.
    long storedTotal = totalTime >= 0
        ? totalTime
        : PrefsStore.Holder.INSTANCE.getDefaultPrefs().getLong("sest_totta", 0L);
    sess.setTotalTime(storedTotal);
  }
}

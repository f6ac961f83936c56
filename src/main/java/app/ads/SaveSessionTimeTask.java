/*
 * Persists the tracker's totalTime under the key sest_totta in the default preferences, reading
 * the value when the task runs rather than when it is created.
 */
package app.ads;

import app.core.PrefsManager;

public class SaveSessionTimeTask implements Runnable {

  public final SessionTracker sessionTracker;

  public SaveSessionTimeTask(SessionTracker sessionTracker) {
    this.sessionTracker = sessionTracker;
  }

  @Override
  public void run() {
    PrefsManager.commitPrefs(
        PrefsStore.Holder.INSTANCE.getDefaultPrefs().edit().putLong("sest_totta", sessionTracker.totalTime));
  }
}

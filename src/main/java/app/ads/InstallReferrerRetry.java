package app.ads;

import app.core.ErrorReporter;
import app.core.PrefsManager;
import app.common.AppLogger;

import android.content.Context;

/**
 * Retries the install referrer connection while no referrer is known, at most five times,
 * then releases {@link InstallReferrerFetcher#connectedLatch}.
 */
public class InstallReferrerRetry implements Runnable {
  public final InstallReferrerFetcher referrerTask;
  public final Context appContext;

  public InstallReferrerRetry(InstallReferrerFetcher referrerTask, Context appContext) {
    this.referrerTask = referrerTask;
    this.appContext = appContext;
  }

  @Override public void run() {
    referrerTask.loadSavedReferrer();
    if (referrerTask.referrerDetails == null) {
      // At most five connections are made, because each new count from 1 to 5 is persisted before
      // connecting.
      if (referrerTask.attempts < 5) {
        referrerTask.attempts++;
        PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit()
            .putInt("install_referrer_attempts", referrerTask.attempts));
        try {
          referrerTask.connect(appContext);
          // The latch is left for the connection callback to release.
          return;
        } catch (IllegalArgumentException | SecurityException e) {
          ErrorReporter.prepare();
          AppLogger.logException(e);
          referrerTask.connectedLatch.countDown();
          return;
        }
      }
    }
    // A referrer is known or no attempts are left.
    referrerTask.connectedLatch.countDown();
  }
}

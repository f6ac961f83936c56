/*
 * Tears down an InterstitialManager at most once. The destroyed flag turns repeat runs into
 * no-ops; otherwise each stored interstitial is destroyed and the lifecycle observer is
 * unregistered.
 */
package app.mediation;

import app.ads.LifecycleRegistry;

public class CleanupTask implements Runnable {
  public final InterstitialManager manager;

  public CleanupTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (InterstitialManager.isDestroyed(manager)) {
      return;
    }
    InterstitialManager.setDestroyed(manager, true);
    InterstitialManager.getStore(manager).destroyAll();
    LifecycleRegistry.unregister(InterstitialManager.getLifecycle(manager));
  }
}

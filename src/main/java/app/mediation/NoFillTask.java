/*
 * Delayed check posted when the waterfall is used up while an attempt had timed out. It reports no
 * fill unless the manager is destroyed or an interstitial has since become current.
 */
package app.mediation;

public class NoFillTask implements Runnable {
  public final InterstitialManager manager;

  public NoFillTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (InterstitialManager.isDestroyed(manager)) {
      return;
    }
    boolean hasCurrent = InterstitialManager.getStore(manager).hasCurrent();
    if (!hasCurrent) {
      InterstitialManager.noFillIfIdle(manager);
    }
  }
}

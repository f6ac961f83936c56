/*
 * Runnable posted by requestWhenReady that starts the manager's config request once preferences
 * are ready.
 */
package app.mediation;

public class InterstitialRequestTask implements Runnable {
  public final InterstitialManager manager;

  public InterstitialRequestTask(InterstitialManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    InterstitialManager.requestLoad(manager);
  }
}

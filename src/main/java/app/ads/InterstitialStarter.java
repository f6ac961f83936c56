/*
 * Runnable that calls InterstitialManager.runScheduledPreload for its owner when run.
 */
package app.ads;

public class InterstitialStarter implements Runnable {

  public final InterstitialManager owner;

  public InterstitialStarter(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InterstitialManager.runScheduledPreload(owner);
  }
}

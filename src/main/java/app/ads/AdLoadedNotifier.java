/*
 * Runnable that, when run, calls onAdLoaded on the wrapped listener that InterstitialManager
 * returns for the stored owner.
 */
package app.ads;

/** Fires the adLoaded event. */
public class AdLoadedNotifier implements Runnable {

  public final InterstitialManager owner;

  public AdLoadedNotifier(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InterstitialManager.getWrappedListener(owner).onAdLoaded();
  }
}

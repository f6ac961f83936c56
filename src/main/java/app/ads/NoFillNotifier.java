/*
 * Runnable that reports a NO_FILL ad error to the owner's wrapped listener, obtained from
 * InterstitialManager.
 */
package app.ads;

import app.interstitial.AdListener2;

/** Fires the noFill event. */
public class NoFillNotifier implements Runnable {

  public final InterstitialManager owner;

  public NoFillNotifier(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InterstitialManager.getWrappedListener(owner)
        .onAdError(AdListener2.AdErrorType.NO_FILL);
  }
}

/*
 * Runnable that captures every argument needed to show an interstitial and passes them unchanged
 * to InterstitialPresenter.show when run, so the show can be handed to whatever runs the task.
 */
package app.ads;

import android.app.Activity;

import app.interstitial.AdListener2;
import app.proto.OfferWallSource;

/** Shows an interstitial. */
public class InterstitialShowTask implements Runnable {

  public final Activity activity;
  public final boolean force;
  public final InterstitialOptions options;
  public final AdListener2 callback;
  /**
   * The mediation package's InterstitialManager, not the one in this package.
   */
  public final app.mediation.InterstitialManager renderer;
  public final double value;
  public final OfferWallSource adType;

  public InterstitialShowTask(Activity activity, boolean force, InterstitialOptions options,
      AdListener2 callback, app.mediation.InterstitialManager renderer, double value,
      OfferWallSource adType) {
    this.activity = activity;
    this.force = force;
    this.options = options;
    this.callback = callback;
    this.renderer = renderer;
    this.value = value;
    this.adType = adType;
  }

  @Override
  public void run() {
    InterstitialPresenter.show(activity, force, options, callback, renderer, value, adType);
  }
}

package app.ads;

import android.app.Activity;

import app.ads.mediation.InterstitialRenderer;
import app.interstitial.AdListener2;
import app.proto.AdType;

/** Shows an interstitial. */
public class InterstitialShowTask implements Runnable {

  public final Activity activity;
  public final boolean force;
  public final InterstitialOptions options;
  public final AdListener2 callback;
  public final InterstitialRenderer renderer;
  public final double value;
  public final AdType adType;

  /**
   * Captures all arguments so the show can run later; run passes them unchanged to
   * InterstitialPresenter.show.
   */
  public InterstitialShowTask(Activity activity, boolean force, InterstitialOptions options,
      AdListener2 callback, InterstitialRenderer renderer, double value,
      AdType adType) {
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

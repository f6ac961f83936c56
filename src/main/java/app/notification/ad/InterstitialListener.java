package app.notification.ad;

import app.interstitial.AdListener2;

public class InterstitialListener implements AdListener2 {

  public final InterstitialFactory.InterstitialAd2 ad;

  public InterstitialListener(InterstitialFactory.InterstitialAd2 ad) {
    this.ad = ad;
  }

  @Override
  public void onAdClicked() {
  }

  /**
   * Closing reaches the handle only through onVisibilityChanged.
   */
  @Override
  public void onAdClosed() {
  }

  @Override
  public void onAdError(AdListener2.AdErrorType errorType) {
    String tag = InterstitialFactory.TAG;
    String message = "ad failed to load: " + errorType;
    ad.onFailed();
  }

  @Override
  public void onAdLoaded() {
    ad.onLoaded();
  }

  /**
   * Any visibility change, to visible or hidden, is reported to the handle as closed.
   */
  @Override
  public void onVisibilityChanged(boolean visible) {
    ad.onClosed();
  }
}

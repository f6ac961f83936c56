package app.notification.ad;

import app.interstitial.AdListener2;

public class InterstitialListener implements AdListener2 {

  public final InterstitialFactory.InterstitialAd2 ad;

  public InterstitialListener(InterstitialFactory.InterstitialAd2 ad) {
    this.ad = ad;
  }

  @Override
  public void onAdPresented() {
  }

  /**
   * Closing reaches the handle only through onAdClosed(boolean).
   */
  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdError(AdListener2.AdErrorType errorType) {
    ad.onFailed();
  }

  @Override
  public void onAdLoaded() {
    ad.onLoaded();
  }

  /**
   * Closed is reported to the handle whether or not the ad was clicked.
   */
  @Override
  public void onAdClosed(boolean clicked) {
    ad.onClosed();
  }
}

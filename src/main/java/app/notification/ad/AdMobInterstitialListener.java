/*
 * Relays AdMob interstitial load, failure and close callbacks to the AdMobInterstitialAd handle
 * that owns this listener.
 */
package app.notification.ad;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards AdMob callbacks to the ad handle.
 */
public class AdMobInterstitialListener extends AdListener {

  public final AdMobInterstitialFactory.AdMobInterstitialAd ad;

  public AdMobInterstitialListener(AdMobInterstitialFactory.AdMobInterstitialAd ad) {
    this.ad = ad;
  }

  @Override
  public void onAdClosed() {
    ad.onClosed();
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    // The error code is dropped, so every load failure reaches the handle the same way.
    ad.onFailed();
  }

  @Override
  public void onAdLoaded() {
    ad.onLoaded();
  }
}

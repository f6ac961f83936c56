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
    // Known codes 0 to 3 get a name for the log message; any other code is shown as its number.
    String errorCodeName;
    switch (errorCode) {
      case 0:
        errorCodeName = "INTERNAL_ERROR";
        break;
      case 1:
        errorCodeName = "INVALID_REQUEST";
        break;
      case 2:
        errorCodeName = "NETWORK_ERROR";
        break;
      case 3:
        errorCodeName = "NO_FILL";
        break;
      default:
        errorCodeName = Integer.toString(errorCode);
    }
    String tag = AdMobInterstitialFactory.TAG;
    String message = "Error loading AdMob interstitial: " + errorCodeName;
    // Every failure reaches the handle the same way, whatever the code.
    ad.onFailed();
  }

  @Override
  public void onAdLoaded() {
    ad.onLoaded();
  }
}

/*
 * Turns callbacks from an HTML banner into banner actions. A click notifies the banner settings.
 * An offer wall request builds an InterstitialConfig from the banner's request and Unity tag, and
 * hands it to ClickHandler with source BANNER on the context's activity. It then sends the same
 * click notification. Because the finished flag is shared, the notification goes out once
 * whichever callback comes first.
 */
package app.ads;

import app.common.AppLogger;

import android.content.Context;

import app.core.DeviceUtil;
import app.interstitial.InterstitialConfig;
import app.proto.OfferWallSource;
import app.web.AdInterfaceCallbacks;

public class BannerListener implements AdInterfaceCallbacks {
  public final Context context;
  public final BannerSettings adView;
  /**
   * Guards adView.onClicked() so that it runs at most once across onAdClicked() and
   * onOfferWallRequested().
   */
  public boolean finished;

  public BannerListener(BannerSettings adView, Context context) {
    this.adView = adView;
    this.context = context;
  }

  @Override
  public void onAdClicked() {
    if (!finished) {
      finished = true;
      adView.onClicked();
    }
  }

  @Override
  public void onOfferWallRequested() {
    InterstitialConfig interstitialConfig = new InterstitialConfig();
    interstitialConfig.adId = adView.request;
    interstitialConfig.setUnityTag(adView.unityTag);
    ClickHandler.ClickRequest load = new ClickHandler.ClickRequest(new InterstitialOptions(interstitialConfig), OfferWallSource.BANNER);
    ClickHandler.handle(DeviceUtil.getActivity(context), load);
    // The offer wall opens on every request; only the click notification is skipped on repeats.
    if (!finished) {
      finished = true;
      adView.onClicked();
    }
  }

  @Override
  public void onClose() {
    AppLogger.log("HTML banner tried to call close()");
  }
}

package app.ads;

import app.common.AppLogger;

import android.content.Context;

import app.core.DeviceUtil;
import app.interstitial.InterstitialConfig;
import proto.data.AdFormat;

public class BannerListener implements Banner.Listener {
  public final Context context;
  public final BannerView adView;
  /**
   * Guards adView.finish() so that it runs at most once across finish() and load().
   */
  public boolean finished;

  public BannerListener(BannerView adView, Context context) {
    this.adView = adView;
    this.context = context;
  }

  @Override
  public void finish() {
    if (!finished) {
      finished = true;
      adView.finish();
    }
  }

  @Override
  public void load() {
    // Starts a banner-format load for this view's ad id and unity tag, then finishes the view if
    // not already done.
    InterstitialConfig interstitialConfig = new InterstitialConfig();
    interstitialConfig.adId = adView.adId;
    interstitialConfig.setUnityTag(adView.unityTag);
    AdLoader.Params load = new AdLoader.Params(new InterstitialOptions(interstitialConfig), AdFormat.BANNER);
    AdLoader.load(DeviceUtil.getActivity(context), load);
    if (!finished) {
      finished = true;
      adView.finish();
    }
  }

  @Override
  public void onClose() {
    // close() from the banner is only logged, and the view stays open.
    AppLogger.log("HTML banner tried to call close()");
  }
}

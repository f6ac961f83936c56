package app.ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.interstitial.AdViewHost;
import app.mediation.BannerManager;

/** Receives the loaded banner view and puts it into the host. */
public class BannerViewCallback implements BannerManager.BannerCallback {
  public final BannerController bannerController;

  public BannerViewCallback(BannerController bannerController) {
    this.bannerController = bannerController;
  }

  @Override
  public void onViewLoaded(View view) {
    // A null view means no banner, so drop the controller's banner and hide the ad space.
    if (view == null) {
      bannerController.destroyBanner();
      bannerController.settings.onLoadFinished(false);
      return;
    }
    FrameLayout.LayoutParams layoutParams;
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params == null) {
      layoutParams =
          new FrameLayout.LayoutParams(
              FrameLayout.LayoutParams.MATCH_PARENT,
              FrameLayout.LayoutParams.WRAP_CONTENT);
    } else {
      // Keeps width and height from the view's own params; only gravity is overridden.
      layoutParams = new FrameLayout.LayoutParams(params);
    }

    // Make the banner view in the center of the given space.
    layoutParams.gravity = Gravity.CENTER;
    // Replace the content of the host with this view
    AdViewHost host = (AdViewHost) bannerController.host;
    // Clearing first leaves exactly one banner in the host.
    host.owner.removeAllViews();
    host.owner.addView(view, layoutParams);
    bannerController.settings.onLoadFinished(true);
  }
}

package app.ads;

import android.content.Context;
import android.view.View;

import app.interstitial.AdId;
import app.interstitial.AdRequest;
import app.interstitial.AdViewHost;
import app.mediation.BannerManager;
import app.mediation.ConfigResponseListener;
import app.mediation.MediationConfigStore;
import app.mediation.MediationEventStore;
import app.notification.proto.mediation.AdIdProto;

/**
 * Controller of a banner ad. It loads a banner when the host can show one, and passes pause,
 * resume and destroy on to it.
 */
public class BannerController implements Viewable {
  /** Listener for events that happen in the controller */
  public interface Listener {
  }

  /**
   * Non-null from the start of a load until destroyBanner. Its banner stays null until loaded.
   */
  public BannerManager bannerView;
  public final Viewable.ViewableCallback host;
  public final Listener listener;
  public final BannerSettings settings;
  public int lastWidth;
  public int lastHeight;

  public final BannerManager.BannerCallback viewCallback = new BannerViewCallback(this);

  public BannerController(Viewable.ViewableCallback host, BannerSettings settings,
      Listener listener) {
    this.host = host;
    this.settings = settings;
    this.listener = listener;
  }

  @Override
  public void show() {
    // While a new load runs, visibility is left to the view callback.
    if (loadBanner()) {
      // Still loading, we'll see what happens.
      return;
    }
    // No manager means nothing to show. With a manager but no loaded banner, visibility stays as
    // it is.
    if (bannerView == null) {
      settings.onLoadFinished(false);
    } else if (bannerView.banner != null) {
      settings.onLoadFinished(true);
    }
  }

  @Override
  public void hide() {
    // loadBanner destroys the banner when the host can no longer show it.
    loadBanner();
  }

  @Override
  public void resume() {
    loadBanner();
    if (bannerView != null && bannerView.banner != null) {
      bannerView.banner.resume();
    }
  }

  @Override
  public void pause() {
    if (bannerView != null && bannerView.banner != null) {
      bannerView.banner.pause();
    }
  }

  /** Destroys the current banner, if any. */
  public final void destroyBanner() {
    // The tracking id is released only for a banner that finished loading. The manager is canceled
    // and flagged stopped either way.
    if (bannerView != null) {
      if (bannerView.banner != null) {
        bannerView.banner.destroy();
        MediationEventStore.getInstance().markSendNow(bannerView.adId);
      }
      bannerView.cancelLoading();
      bannerView.stopped = true;
      bannerView = null;
      ((AdViewHost) host).addAdView(null, null);
    }
  }

  /**
   * Gets a new banner ad if we don't have one yet.
   *
   * @return True if a new banner was started loading.
   */
  public final boolean loadBanner() {
    // Checked before the existing-banner test, so a banner is torn down whenever the host cannot
    // show it.
    if (!((AdViewHost) host).canShowAd()) {
      // The view is not being shown, so we are done loading. Just in case there was
      // a banner ad, let's destroy it.
      destroyBanner();
      return false;
    }

    if (bannerView != null) {
      // We already have one
      return false;
    }

    // No mediated banner loads in the layout editor.
    if (((AdViewHost) host).isEditMode()) {
      return false;
    }

    Context context = ((AdViewHost) host).getContext();
    AdId adSpec = settings.request;
    String trackingId = MediationEventStore.getInstance().addEvent(adSpec, AdIdProto.AdType.BANNER);
    BannerManager manager = new BannerManager(context, adSpec, trackingId, viewCallback);
    MediationConfigStore.getInstance().requestConfig(manager.adUnit, AdIdProto.AdType.BANNER,
        new ConfigResponseListener(manager));
    // Set only after the load call. A non-null bannerView blocks further loads.
    bannerView = manager;
    return true;
  }

  @Override
  public void measure(int widthMeasureSpec, int heightMeasureSpec) {
    AdRequest.applyMeasureSpecs(((AdViewHost) host).owner, widthMeasureSpec, heightMeasureSpec);

    // If the host measured to zero in a dimension, measure again with the last known size.
    boolean substituteWidth = ((AdViewHost) host).getWidth() == 0 && lastWidth > 0;
    boolean substituteHeight = ((AdViewHost) host).getHeight() == 0 && lastHeight > 0;
    // For example, host width 0 with lastWidth 320 remeasures with an exact width of 320.
    if (substituteWidth || substituteHeight) {
      if (substituteWidth) {
        widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(lastWidth, View.MeasureSpec.EXACTLY);
      }
      if (substituteHeight) {
        heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(lastHeight, View.MeasureSpec.EXACTLY);
      }
      AdRequest.applyMeasureSpecs(((AdViewHost) host).owner, widthMeasureSpec, heightMeasureSpec);
    }
    // Recorded after any remeasure. If a size is still 0, no substitute is made for it next time.
    lastWidth = ((AdViewHost) host).getWidth();
    lastHeight = ((AdViewHost) host).getHeight();
  }
}

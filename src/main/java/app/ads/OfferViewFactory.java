/*
 * Builds the view for one offer when asked for a size. createBanner picks the layout from the
 * banner mode, and builds a click URL from the offer's package name plus a "bt" parameter and the
 * request tags. It also resolves a height-sized image URL. The same URL goes to both the
 * OfferClickListener and the returned BannerAd.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import app.core.ImageUrls;
import appbrain.internal.BannerAd;
import appbrain.internal.BannerGenerator;
import appbrain.internal.BannerGenerator$BannerMode;

/**
 * Creates the view for a single offer.
 */
public class OfferViewFactory extends BannerGenerator {
  public final Context context;
  public final int adType;
  public final int adSize;
  public final AdLayouts.Layout sizeSpec;
  public final BannerSettings config;
  public final ConfigEntry offer;
  public final boolean fullscreen;

  public OfferViewFactory(Context context, int adType, int adSize, AdLayouts.Layout sizeSpec,
      BannerSettings config, ConfigEntry offer, boolean fullscreen) {
    this.context = context;
    this.adType = adType;
    this.adSize = adSize;
    this.sizeSpec = sizeSpec;
    this.config = config;
    this.offer = offer;
    this.fullscreen = fullscreen;
  }

  @Override
  public BannerAd createBanner(int widthPx, int heightPx) {
    AdLayouts.Layout adSizeToUse = sizeSpec;
    int adStyleToUse = adType;
    // A fullscreen factory always uses DEFAULT and never asks the size-based mode.
    BannerGenerator$BannerMode fullscreenBehaviour =
        fullscreen ? BannerGenerator$BannerMode.DEFAULT : getBannerMode(widthPx, heightPx);
    // Display mode 1 forces layout 7; display mode 2 shows nothing.
    switch (fullscreenBehaviour.ordinal()) {
      case 1:
        adStyleToUse = 7;
        adSizeToUse = AdLayouts.halfWidthLayout;
        break;
      case 2:
        // This mode yields no banner at all.
        return null;
    }
    // The style comes from adSize, even when mode 1 has replaced the layout.
    final AdLayouts.Style style = AdLayouts.styles[adSize];
    // Construct URL.
    SampledLogger.QueryBuilder qb = new SampledLogger.QueryBuilder();
    // For example, adSize 2 with layout 3 gives 4096 + 2 + 3000 = 7098, and mode 1 with adSize 0
    // gives 4096 + 7000 = 11096.
    qb.appendParam("bt", String.valueOf(4096 + adSize + 1000 * adStyleToUse));
    if (config.request != null) {
      qb.appendTag(config.request.tag);
      qb.appendTag(ClickHandler.buildTag(config.unityTag));
    }
    String url = offer.packageName + qb.toString();
    OfferClickListener onClickCallback = new OfferClickListener(this, url);
    AdLayouts.AdData adData = new AdLayouts.AdData(
        offer.url, offer.imageUrl, offer.subtitle, onClickCallback);
    String imageLoadUrl = ImageUrls.sized(offer.category, heightPx, ImageUrls.ImgSpec.HEIGHT);
    // Relative image paths are resolved against the ad server base.
    if (imageLoadUrl.startsWith("/")) {
      imageLoadUrl = ServerConfigs.adServers + imageLoadUrl;
    }
    AdLayouts.ViewParams qpData = new AdLayouts.ViewParams(
        adData, imageLoadUrl, style, widthPx, heightPx);

    AdLayouts.Layout effectiveAdSize = adSizeToUse;
    final View view = effectiveAdSize.createView(context, qpData);
    return new BannerAd(view, url);

  }
}

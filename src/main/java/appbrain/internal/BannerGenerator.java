/*
 * Base for banner builders; getBannerMode sorts a requested pixel size into a layout mode.
 */
package appbrain.internal;

import app.core.DisplayUtil;

public abstract class BannerGenerator {
  public abstract BannerAd createBanner(int width, int height);

  protected static BannerGenerator$BannerMode getBannerMode(int width, int height) {
    if (width == 0 || height == 0) {
      return BannerGenerator$BannerMode.INVALID;
    } else if (width >= DisplayUtil.dpToPx(200.0F)) {
      return BannerGenerator$BannerMode.DEFAULT;
    } else if (width >= DisplayUtil.dpToPx(50.0F) && height >= DisplayUtil.dpToPx(50.0F)) {
      return BannerGenerator$BannerMode.VERTICAL;
    } else {
      return BannerGenerator$BannerMode.INVALID;
    }
  }
}

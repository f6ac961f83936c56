/*
 * Promotion web-ad callback that ignores events and allows every ad unit to be shown; the catalog
 * argument is not kept.
 */
package app.notification.ad;

import base.model.AdUnit;

import sdk.ads.AdCallbacks;

public class PromotionListener extends AdCallbacks.Callback {
  public PromotionListener(PromotionManager.PromotionCatalog promotionCatalog, String type) {
    super(type);
  }

  @Override
  public void onEvent(AdUnit adUnit, boolean clicked) {
  }

  @Override
  public boolean canShow(AdUnit adUnit) {
    return true;
  }
}

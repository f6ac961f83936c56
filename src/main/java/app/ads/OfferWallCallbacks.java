/*
 * Passes the offer wall's callbacks to its host: clicks are reported through ListenerRegistry
 * under the host's id, a close request dismisses the host, and a request to show the offer wall
 * again only logs a warning.
 */
package app.ads;

import app.common.AppLogger;

import app.web.AdInterfaceCallbacks;

/**
 * Callbacks from the offer wall's JavaScript interface.
 */
public class OfferWallCallbacks implements AdInterfaceCallbacks {
  public final OfferwallHost host;

  public OfferWallCallbacks(OfferwallHost host) {
    this.host = host;
  }

  @Override
  public void onAdClicked() {
    ListenerRegistry.notifyEvent(host.getAid(),
        ListenerRegistry.AdEvent.AD_CLICKED);
  }

  @Override
  public void onOfferWallRequested() {
    AppLogger.logWarning("AdJavaScriptInterface.showOfferWall() called from " +
        "offerwall");
  }

  @Override
  public void onClose() {

    host.dismiss();

  }
}

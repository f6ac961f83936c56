/*
 * Handles the mediation config reply for a BannerManager. A stopped manager ignores the reply. A
 * null config, or one with no networks, shows a plain BannerPresenter on the owning request.
 * Otherwise it records the ad unit id, loads the networks into the waterfall and starts the first
 * network.
 */
package app.mediation;

import app.ads.BannerPresenter;
import app.ads.BannerViewCallback;
import app.core.BitmapCallback;
import app.interstitial.AdRequest;
import app.interstitial.AdViewHost;
import app.notification.proto.mediation.MediationConfig;

public class ConfigResponseListener implements BitmapCallback {
    public final BannerManager owner;

    public ConfigResponseListener(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object data) {
        // The data must be a MediationConfig or null, or the cast throws.
        MediationConfig configResponse = (MediationConfig) data;
        if (BannerManager.isStopped(owner)) {
            return;
        }
        if (configResponse == null || configResponse.getNetworkCount() == 0) {
            BannerViewCallback callback = (BannerViewCallback) BannerManager.getListener(owner);
            // Without a mediation config the request falls back to a plain presenter.
            AdRequest request = ((AdViewHost) callback.bannerController.host).owner;
            request.viewable = new BannerPresenter(new AdViewHost(request), request.settings);
            request.viewable.show();
            return;
        }
        MediationEventStore.getInstance().setAdUnitId(BannerManager.getAdId(owner), configResponse.id);
        // The waterfall has to be filled before loadNext, which takes its next network from it.
        BannerManager.getWaterfall(owner).loadWaterfall(configResponse);
        BannerManager.loadNext(owner);
    }
}

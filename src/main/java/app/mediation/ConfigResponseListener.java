package app.mediation;

import app.ads.BannerPresenter;
import app.ads.BannerViewCallback;
import app.core.BitmapCallback;
import app.interstitial.AdRequest;
import sdk.interstitial.RequestCallback;
import sdk.notification.mediation.config.MediationConfig;
import app.util.ViewUtils;

public class ConfigResponseListener implements BitmapCallback {
    public final BannerManager owner;

    public ConfigResponseListener(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object data) {
        MediationConfig configResponse = (MediationConfig) data;
        // A response arriving after the manager stopped is dropped.
        if (BannerManager.isStopped(owner)) {
            return;
        }
        // An empty adapter list counts the same as no response.
        if (configResponse == null || configResponse.getAdapterCount() == 0) {
            String tag = BannerManager.TAG;
            ViewUtils.stringBuilder("No mediation config response: ").append(BannerManager.getAdUnit(owner))
                    .append(", ").append(configResponse).toString();
            BannerViewCallback callback = (BannerViewCallback) BannerManager.getListener(owner);
            callback.banner.reportSample();
            // Without a mediation config the request falls back to a plain presenter.
            RequestCallback requestCallback = (RequestCallback) callback.banner.requestCallback;
            AdRequest request = requestCallback.request;
            AdRequest.setPresenter(request, new BannerPresenter(AdRequest.getContainer(request),
                    AdRequest.getOptions(requestCallback.request).build()));
            AdRequest.getController(requestCallback.request).update();
            return;
        }
        // The config is recorded and the waterfall loaded before the first banner load starts, so
        // that load sees the adapters.
        MediationEventStore.getInstance().recordLoaded(BannerManager.getAdId(owner), configResponse.trackingToken);
        BannerManager.getWaterfall(owner).loadWaterfall(configResponse);
        BannerManager.loadBannerOf(owner);
    }
}

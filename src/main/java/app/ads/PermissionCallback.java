package app.ads;

import app.core.BitmapCallback;
import app.interstitial.AdViewHost;
import app.proto.OfferWallSource;

/**
 * Told whether the banner may load. Without leave the load ends with no ad. With it the banner's
 * ads are asked of the ad server; what comes back reaches the presenter's load callback through
 * AdResultHandler, and no ad there means the locally built banner.
 */
public class PermissionCallback implements BitmapCallback<Boolean> {
    public final BannerPresenter presenter;

    public PermissionCallback(BannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Boolean allowed) {
        if (allowed == null || !allowed) {
            presenter.finishLoad();
        } else {
            AdLoader.getInstance().loadAd(OfferWallSource.BANNER, null,
                    presenter.settings.request == null ? null : presenter.settings.request.tag,
                    new AdResultHandler(presenter.adCallback,
                            ((AdViewHost) presenter.host).getContext(), presenter.settings));
        }
    }
}

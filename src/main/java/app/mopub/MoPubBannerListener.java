/*
 * Adapts MoPubView banner events to the mediation banner callback, which is cast to BannerListener
 * on each event. Loads and clicks are forwarded directly. A failure is sorted into NO_FILL or
 * ERROR by its MoPub error code, and the view is then destroyed. Expand and collapse events are
 * ignored.
 */
package app.mopub;

import app.mediation.BannerListener;
import app.mediation.MediationError;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mopub.MoPubAppBrainBannerAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class MoPubBannerListener implements MoPubView.BannerAdListener {
    public final AppBrainBannerAdapter.BannerCallback callback;

    public MoPubBannerListener(MoPubAppBrainBannerAdapter adapter, AppBrainBannerAdapter.BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        ((BannerListener) callback).onAdLoaded();
    }

    /**
     * NO_FILL or NETWORK_NO_FILL gives MediationError.NO_FILL; any other code gives
     * MediationError.ERROR.
     */
    @Override
    public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
        ((BannerListener) callback).onAdFailed(MoPubErrorCodes.NO_FILL_CODES.contains(moPubErrorCode) ? MediationError.NO_FILL : MediationError.ERROR);
        // The view is destroyed after the callback has been told of the failure, so a failed view
        // cannot be reused.
        moPubView.destroy();
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        ((BannerListener) callback).onAdClicked();
    }

    /**
     * Expanding and collapsing the banner produce no callback.
     */
    @Override
    public void onBannerExpanded(MoPubView banner) {
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
    }
}

/*
 * Adapts Facebook Audience Network banner AdListener events to calls on the banner callback, which
 * is cast to BannerListener and so must implement it. Load, click and error events are forwarded,
 * with errors reduced to a MediationError. The adapter parameter is not stored.
 */
package app.facebook;

import app.mediation.BannerListener;
import app.mediation.MediationError;

import com.appbrain.facebook.FacebookAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Forwards facebook events to the given listener.
 */
public class FacebookBannerListener implements AdListener {

    public final AppBrainBannerAdapter.BannerCallback listener;

    public FacebookBannerListener(final FacebookAppBrainBannerAdapter adapter,
            final AppBrainBannerAdapter.BannerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(final Ad ad) {
        ((BannerListener) listener).onAdClicked();
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        ((BannerListener) listener).onAdLoaded();
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        MediationError reason = MediationError.ERROR;
        // A no-fill code becomes NO_FILL and any other code becomes ERROR.
        if (adError.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            reason = MediationError.NO_FILL;
        }
        ((BannerListener) listener).onAdFailed(reason);
    }

    /**
     * Impression logging has no BannerListener counterpart, so it is ignored.
     */
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
}

/*
 * Adapts Facebook Audience Network interstitial events to calls on the interstitial callback, cast
 * to MediatedInterstitial, which the callback must therefore implement. Load, click, display and
 * dismiss map one-to-one onto onLoaded, onClicked, onOpened and onClosed. Errors are reduced to
 * NO_FILL or ERROR. The adapter parameter is not stored.
 */
package app.facebook;

import app.mediation.MediatedInterstitial;
import app.mediation.MediationError;

import com.appbrain.facebook.FacebookAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialListener implements InterstitialAdListener {

    public final AppBrainInterstitialAdapter.InterstitialCallback listener;

    public FacebookInterstitialListener(final FacebookAppBrainInterstitialAdapter adapter,
            final AppBrainInterstitialAdapter.InterstitialCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(final Ad ad) {
        ((MediatedInterstitial) this.listener).onClicked();
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        ((MediatedInterstitial) this.listener).onLoaded();
    }

    @Override
    public void onError(final Ad ad, final AdError error) {
        AppBrainInterstitialAdapter.InterstitialCallback listener = this.listener;
        MediationError reason = MediationError.ERROR;
        // Only the no-fill error code gives NO_FILL; every other code is reported as ERROR.
        if (error.getErrorCode() == AdError.NO_FILL_ERROR_CODE) {
            reason = MediationError.NO_FILL;
        }
        ((MediatedInterstitial) listener).onFailed(reason);
    }

    @Override
    public void onInterstitialDismissed(final Ad ad) {
        ((MediatedInterstitial) this.listener).onClosed();
    }

    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        ((MediatedInterstitial) this.listener).onOpened();
    }

    /**
     * Impressions have no matching callback and are dropped.
     */
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
}

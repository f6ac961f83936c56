/*
 * Forwards ad events to a MoPub custom event interstitial listener, with a one-to-one mapping for
 * load, show, click and dismiss. Errors become either NETWORK_NO_FILL or INTERNAL_ERROR.
 */
package app.mediation2;

import com.appbrain.mediation.MoPubInterstitial;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.MoPubErrorCode;

import app.interstitial.AdListener2;

public class MoPubInterstitialBridge implements AdListener2 {
    public final CustomEventInterstitial.CustomEventInterstitialListener listener;

    public MoPubInterstitialBridge(MoPubInterstitial interstitial, CustomEventInterstitial.CustomEventInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    public void onAdError(AdErrorType errorType) {
        // AdErrorType.NO_FILL gives NETWORK_NO_FILL; any other error type gives INTERNAL_ERROR.
        listener.onInterstitialFailed(errorType == AdErrorType.NO_FILL ? MoPubErrorCode.NETWORK_NO_FILL : MoPubErrorCode.INTERNAL_ERROR);
    }

    /**
     * Presented maps to shown and closed to dismissed.
     */
    @Override
    public void onAdPresented() {
        listener.onInterstitialShown();
    }

    @Override
    public void onAdClicked() {
        listener.onInterstitialClicked();
    }

    /**
     * The clicked flag is not passed on; MoPub learns of clicks only through onAdClicked.
     */
    @Override
    public void onAdClosed(boolean clicked) {
        listener.onInterstitialDismissed();
    }
}

/*
 * Maps ad events to the mediation interstitial callback, which is cast to MediatedInterstitial on
 * each event. Loaded, presented, clicked and closed each map to one callback method, and errors
 * are sorted into NO_FILL or ERROR.
 */
package app.mediation2;

import app.mediation.MediatedInterstitial;
import app.mediation.MediationError;

import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

import app.interstitial.AdListener2;

public class AppBrainInterstitialBridge implements AdListener2 {
    public final AppBrainInterstitialAdapter.InterstitialCallback callback;

    public AppBrainInterstitialBridge(AppBrainAppBrainInterstitialAdapter adapter, AppBrainInterstitialAdapter.InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        ((MediatedInterstitial) callback).onLoaded();
    }

    /**
     * AdErrorType.NO_FILL gives MediationError.NO_FILL; every other error type gives
     * MediationError.ERROR.
     */
    @Override
    public void onAdError(AdErrorType errorType) {
        ((MediatedInterstitial) callback).onFailed(errorType == AdErrorType.NO_FILL ? MediationError.NO_FILL : MediationError.ERROR);
    }

    /**
     * Presented maps to opened.
     */
    @Override
    public void onAdPresented() {
        ((MediatedInterstitial) callback).onOpened();
    }

    @Override
    public void onAdClicked() {
        ((MediatedInterstitial) callback).onClicked();
    }

    /**
     * The clicked flag is ignored, so each close produces only onClosed. Clicks reach the callback
     * only through onAdClicked.
     */
    @Override
    public void onAdClosed(boolean clicked) {
        ((MediatedInterstitial) callback).onClosed();
    }
}

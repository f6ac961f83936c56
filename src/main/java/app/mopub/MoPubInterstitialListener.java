/*
 * Adapts MoPubInterstitial events to the mediation interstitial callback, which is cast to
 * MediatedInterstitial on each event. Load, show, click and dismiss map one-to-one onto onLoaded,
 * onOpened, onClicked and onClosed. A failure is sorted into NO_FILL or ERROR using the shared
 * no-fill code set.
 */
package app.mopub;

import app.mediation.MediatedInterstitial;
import app.mediation.MediationError;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.appbrain.mopub.MoPubAppBrainInterstitialAdapter;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
    public final AppBrainInterstitialAdapter.InterstitialCallback callback;

    public MoPubInterstitialListener(MoPubAppBrainInterstitialAdapter adapter, AppBrainInterstitialAdapter.InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        ((MediatedInterstitial) callback).onLoaded();
    }

    /**
     * NO_FILL or NETWORK_NO_FILL gives MediationError.NO_FILL; any other code gives
     * MediationError.ERROR.
     */
    @Override
    public void onInterstitialFailed(
            MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        ((MediatedInterstitial) callback).onFailed(MoPubErrorCodes.NO_FILL_CODES.contains(errorCode) ? MediationError.NO_FILL : MediationError.ERROR);
    }

    /**
     * A shown interstitial is reported as opened.
     */
    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        ((MediatedInterstitial) callback).onOpened();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        ((MediatedInterstitial) callback).onClicked();
    }

    /**
     * A dismissed interstitial is reported as closed.
     */
    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        ((MediatedInterstitial) callback).onClosed();
    }
}

/*
 * Adapts Google Mobile Ads AdListener interstitial events to the mediation interstitial callback,
 * which is cast to MediatedInterstitial on each event. Each of the five AdListener events handled
 * here maps to exactly one callback method, and failures are sorted into NO_FILL or ERROR by error
 * code.
 */
package app.mediation2;

import app.mediation.MediatedInterstitial;
import app.mediation.MediationError;

import com.appbrain.mediation.AdMobAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.google.android.gms.ads.AdListener;

public class AdMobInterstitialListener extends AdListener {
    public final AppBrainInterstitialAdapter.InterstitialCallback callback;

    public AdMobInterstitialListener(AdMobAppBrainInterstitialAdapter adapter, AppBrainInterstitialAdapter.InterstitialCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        ((MediatedInterstitial) callback).onLoaded();
    }

    /**
     * For example, code 3 gives NO_FILL, and any other code, such as 0, gives ERROR.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3 is AdMob's no-fill error code
        ((MediatedInterstitial) callback).onFailed(errorCode == 3 ? MediationError.NO_FILL : MediationError.ERROR);
    }

    @Override
    public void onAdOpened() {
        ((MediatedInterstitial) callback).onOpened();
    }

    @Override
    public void onAdClosed() {
        ((MediatedInterstitial) callback).onClosed();
    }

    /**
     * Leaving the application is what gets reported as a click. onAdOpened counts only as an open.
     */
    @Override
    public void onAdLeftApplication() {
        ((MediatedInterstitial) callback).onClicked();
    }
}

/*
 * Adapts Google Mobile Ads AdListener banner events to the mediation banner callback. Loads, load
 * failures and opens are forwarded; failures are sorted into NO_FILL or ERROR by error code. The
 * callback is cast to BannerListener on each event.
 */
package app.mediation2;

import app.mediation.BannerListener;
import app.mediation.MediationError;

import com.appbrain.mediation.AdMobAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.google.android.gms.ads.AdListener;

public class AdMobBannerListener extends AdListener {
    public final AppBrainBannerAdapter.BannerCallback callback;

    public AdMobBannerListener(AdMobAppBrainBannerAdapter adapter, AppBrainBannerAdapter.BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        ((BannerListener) callback).onAdLoaded();
    }

    /**
     * For example, code 3 gives NO_FILL, while code 0 or 2 gives ERROR.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // 3 is AdMob's no-fill error code
        ((BannerListener) callback).onAdFailed(errorCode == 3 ? MediationError.NO_FILL : MediationError.ERROR);
    }

    /**
     * An opened ad is reported as a click; closing and leaving the app are not forwarded.
     */
    @Override
    public void onAdOpened() {
        ((BannerListener) callback).onAdClicked();
    }
}

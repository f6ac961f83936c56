/*
 * Turns a boolean load result and a completion event into mediation banner callback calls, casting
 * the callback to BannerListener on each call. Completion is reported as a click.
 */
package app.mediation2;

import app.mediation.BannerListener;
import app.mediation.MediationError;

import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;

import app.interstitial.CompletionListener;

public class AppBrainBannerBridge implements CompletionListener {
    public final AppBrainBannerAdapter.BannerCallback callback;

    public AppBrainBannerBridge(AppBrainAppBrainBannerAdapter adapter, AppBrainBannerAdapter.BannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean hasContent) {
        // Because only a boolean arrives, a missing ad is always reported as NO_FILL and never as
        // ERROR.
        if (hasContent) {
            ((BannerListener) callback).onAdLoaded();
        } else {
            ((BannerListener) callback).onAdFailed(MediationError.NO_FILL);
        }
    }

    @Override
    public void onComplete() {
        ((BannerListener) callback).onAdClicked();
    }
}

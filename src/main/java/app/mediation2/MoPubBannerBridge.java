/*
 * Passes a boolean banner load result and a completion event on to a MoPub custom event banner
 * listener. Content is reported as loaded along with the stored request, and no content is
 * reported as a network no-fill. Completion is reported as a click.
 */
package app.mediation2;

import com.appbrain.mediation.MoPubBanner;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;

import app.interstitial.AdRequest;
import app.interstitial.CompletionListener;

public class MoPubBannerBridge implements CompletionListener {
    public final CustomEventBanner.CustomEventBannerListener listener;
    public final AdRequest adRequest;

    public MoPubBannerBridge(MoPubBanner banner, CustomEventBanner.CustomEventBannerListener listener, AdRequest adRequest) {
        this.listener = listener;
        this.adRequest = adRequest;
    }

    @Override
    public void onResult(boolean hasContent) {
        if (hasContent) {
            listener.onBannerLoaded(adRequest);
        } else {
            // NETWORK_NO_FILL is one of the two codes that MoPubErrorCodes treats as no-fill.
            listener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
        }
    }

    /**
     * Completion is forwarded as a banner click.
     */
    @Override
    public void onDone() {
        listener.onBannerClicked();
    }
}

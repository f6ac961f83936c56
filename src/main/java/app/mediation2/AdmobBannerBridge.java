/*
 * Relays a boolean load result and a completion event to the listener. When content is available,
 * the stored request is passed to the listener's a method; when there is none, failure code 3 is
 * reported. Completion is reported as a click.
 */
package app.mediation2;

import com.appbrain.mediation.AdmobAdapter;

import app.interstitial.AdRequest;
import app.interstitial.CompletionListener;

public class AdmobBannerBridge implements CompletionListener {
    public final g.f.b.c.a.g.b.b_2 listener;
    public final AdRequest adRequest;

    public AdmobBannerBridge(AdmobAdapter admobAdapter, g.f.b.c.a.g.b.b_2 listener, AdRequest adRequest) {
        this.listener = listener;
        this.adRequest = adRequest;
    }

    @Override
    public void onResult(boolean hasContent) {
        if (hasContent) {
            listener.a(adRequest);
        } else {
            // 3 is AdMob's no-fill error code
            listener.onAdFailedToLoad(3);
        }
    }

    /**
     * Completion is forwarded as a click, not as a close.
     */
    @Override
    public void onDone() {
        listener.onAdClicked();
    }
}

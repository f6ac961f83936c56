package app.mediation2;

import com.appbrain.mediation.AdmobAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import app.interstitial.AdListener2;

/**
 * Maps interstitial events onto AdMob custom-event calls.
 */
public class AdmobInterstitialBridge implements AdListener2 {
    public final g.f.b.c.a.g.b.d_2 listener;

    public AdmobInterstitialBridge(AdmobAdapter adapter, g.f.b.c.a.g.b.d_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        ((CustomEventAdapter.b_2) listener).a();
    }

    @Override
    public void onAdError(AdErrorType errorType) {
        // 3 is AdMob's no-fill error code, 0 its internal error code
        listener.onAdFailedToLoad(errorType == AdErrorType.NO_FILL ? 3 : 0);
    }

    /**
     * Presented maps to opened.
     */
    @Override
    public void onAdPresented() {
        listener.onAdOpened();
    }

    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    /**
     * Either value of clicked is forwarded as closed.
     */
    @Override
    public void onAdClosed(boolean clicked) {
        listener.onAdClosed();
    }
}

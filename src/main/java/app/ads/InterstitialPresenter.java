package app.ads;

import android.app.Activity;

import app.interstitial.AdListener2;
import app.proto.OfferWallSource;

/**
 * Shows an interstitial that InterstitialManager has cleared for showing. A loaded mediated
 * interstitial is shown by its mediator, which reports to the same listener. The SDK's own
 * interstitial comes from its ad server, which this build does not have; so without a mediated
 * one the show fails and the listener gets the error, which ends the show and runs the fallback.
 */
public final class InterstitialPresenter {
    private InterstitialPresenter() {
    }

    public static void show(Activity activity, boolean throttled, InterstitialOptions options,
            AdListener2 listener, app.mediation.InterstitialManager mediator, double skipChance,
            OfferWallSource source) {
        if (mediator != null && mediator.show()) {
            return;
        }
        if (listener != null) {
            listener.onAdError(AdListener2.AdErrorType.ERROR);
        }
    }
}

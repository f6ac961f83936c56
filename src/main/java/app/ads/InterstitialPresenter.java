package app.ads;

import android.app.Activity;

import app.interstitial.AdListener2;
import app.proto.OfferWallSource;

/**
 * Shows an interstitial that InterstitialManager has cleared for showing. The SDK's own
 * interstitial comes from its ad server, which this build does not have, and the mediated
 * interstitial has no show step (app.mediation.InterstitialManager only loads); so the show fails
 * and the listener gets the error, which ends the show and runs the fallback.
 */
public final class InterstitialPresenter {
    private InterstitialPresenter() {
    }

    public static void show(Activity activity, boolean throttled, InterstitialOptions options,
            AdListener2 listener, app.mediation.InterstitialManager mediator, double skipChance,
            OfferWallSource source) {
        if (listener != null) {
            listener.onAdError(AdListener2.AdErrorType.ERROR);
        }
    }
}

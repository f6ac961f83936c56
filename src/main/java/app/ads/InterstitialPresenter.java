package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.interstitial.AdListener2;
import app.proto.OfferWallSource;

/**
 * Shows an interstitial that InterstitialManager has cleared for showing. A loaded mediated
 * interstitial is shown by its mediator, which reports to the same listener. Otherwise the SDK's
 * own interstitial, its full-screen offer (AdScreen), opens over the activity and reports its
 * events to the listener through ListenerRegistry; without an activity the show fails and the
 * listener gets the error, which ends the show and runs the fallback.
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
        if (activity == null) {
            if (listener != null) {
                listener.onAdError(AdListener2.AdErrorType.ERROR);
            }
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("options", options);
        if (source != null) {
            args.putInt("source", source.getNumber());
        }
        args.putInt("aid", ListenerRegistry.register(listener));
        SdkUtil.startScreen(activity, "interstitial", args);
    }
}

package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.proto.OfferWallSource;

/**
 * Opens the offer wall for a click on one of the SDK's own ads.
 */
public final class ClickHandler {

    /** One click: the options of the offer wall to open, where it came from and where it was. */
    public static class ClickRequest {
        public final InterstitialOptions options;
        public final OfferWallSource source;
        public int position;
        public boolean enabled;
        /** The user the offer wall is shown to, for rewarded offers; none is set by this app. */
        public String userId;

        public ClickRequest(InterstitialOptions options, OfferWallSource source) {
            this.options = options;
            this.source = source;
        }
    }

    /** Does nothing without an activity to open the offer wall from. */
    public static void handle(Activity activity, ClickRequest request) {
        if (activity == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("options", request.options);
        args.putInt("source", request.source.getNumber());
        args.putInt("position", request.position);
        args.putBoolean("enabled", request.enabled);
        SdkUtil.startScreen(activity, "offerwall", args);
    }

    /** The tracking tag of a unity placement: the placement itself, or null when there is none. */
    public static String buildTag(String unityTag) {
        return unityTag;
    }

    private ClickHandler() {
    }
}

package app.ads;

import app.common.AppLogger;
import app.core.PackageUtil;
import app.proto.OfferWallSource;

/**
 * Sends the user on from a click on an offer of the offer wall (OfferClickTask): to the offered
 * app's store page, with the click's campaign as the referrer.
 */
public final class OfferClickSender {
    private OfferClickSender() {
    }

    /**
     * The click's params: whether it was tracked, the offered package, its campaign, the click's
     * token and the offer's position on the page.
     */
    public static void send(OfferWallSource source, String offerId, ClickUtil.ClickParams params) {
        PackageUtil.openStore(AppLogger.getContext(), params.title, params.clickTarget);
    }
}

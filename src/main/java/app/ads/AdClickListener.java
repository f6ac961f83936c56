/*
 * Handles a click on a generated banner. It builds an interstitial config from the banner's ad id
 * and the owner's unity tag, and sends it to ClickHandler as a banner-sourced request. The request
 * carries the packed variant tag as its position and goes to the activity behind the owner's
 * context; only then are the owner's settings told a click happened.
 */
package app.ads;

import android.view.View;

import app.core.DeviceUtil;
import app.interstitial.AdId;
import app.interstitial.InterstitialConfig;
import app.proto.OfferWallSource;

public class AdClickListener implements View.OnClickListener {
    public final AdBannerFactory owner;
    public final AdId adRequest;
    public final int position;

    public AdClickListener(AdBannerFactory parent, AdId request, int position) {
        owner = parent;
        adRequest = request;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InterstitialConfig config = new InterstitialConfig();
        config.adId = adRequest;
        config.setUnityTag(owner.config.unityTag);
        ClickHandler.ClickRequest ccr = new ClickHandler.ClickRequest(new InterstitialOptions(config), OfferWallSource.BANNER);
        ccr.position = position;
        ccr.enabled = true;
        ClickHandler.handle(DeviceUtil.getActivity(owner.context), ccr);
        owner.config.onClicked();
    }
}

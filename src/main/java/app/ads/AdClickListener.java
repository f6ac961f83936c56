package app.ads;

import android.view.View;

import app.core.DeviceUtil;
import app.interstitial.AdRequest;
import app.interstitial.InterstitialConfig;
import app.res.types.AdType;

/**
 * Click handler for one generated banner. The position is the packed variant tag built in
 * AdBannerFactory.createHolder.
 */
public class AdClickListener implements View.OnClickListener {
    public final AdBannerFactory owner;
    public final AdRequest adRequest;
    public final int position;

    public AdClickListener(AdBannerFactory parent, AdRequest request, int position) {
        owner = parent;
        adRequest = request;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        InterstitialConfig config = new InterstitialConfig();
        config.adId = adRequest;
        config.setUnityTag(owner.config.unityTag);
        ClickHandler.ClickRequest ccr = new ClickHandler.ClickRequest(new InterstitialOptions(config), AdType.BANNER);
        ccr.position = position;
        ccr.enabled = true;
        // The click goes through ClickHandler as a BANNER click before the config hears of it
        // through onClicked.
        ClickHandler.handle(DeviceUtil.getDeviceInfo(owner.context), ccr);
        owner.config.onClicked();
    }
}

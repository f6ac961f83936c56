/*
 * Supplies the ad view for an SCMView from a provider id and a size config: createView builds an
 * AdRequest view, sets its ad id and size, starts the request and returns the view at once.
 * Destroy, pause and resume leave the view untouched.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import app.interstitial.AdRequest;

import vw.SCMView;

public class ScmBannerFactory implements SCMView.AdContent {

    public final AdProvider.AppBrainProvider adIdConfig;
    public final Context context;
    public final AdProvider.AdSize2 sizeConfig;

    public ScmBannerFactory(AdProvider.AppBrainProvider adIdConfig, Context context, AdProvider.AdSize2 sizeConfig) {
        this.adIdConfig = adIdConfig;
        this.context = context;
        this.sizeConfig = sizeConfig;
    }

    @Override
    public View createView() {
        AdRequest appBrainBanner = new AdRequest(context);
        appBrainBanner.setAdId(AdProvider.AppBrainProvider.getAppId(adIdConfig));
        // Each axis with a positive configured size gets MATCH_PARENT and any other gets
        // RESPONSIVE, so width 320 with height 0 gives MATCH_PARENT by RESPONSIVE.
        appBrainBanner.setSize(
                sizeConfig.width > 0 ? AdRequest.Size.MATCH_PARENT : AdRequest.Size.RESPONSIVE,
                sizeConfig.height > 0 ? AdRequest.Size.MATCH_PARENT : AdRequest.Size.RESPONSIVE);
        appBrainBanner.requestAd();
        return appBrainBanner;
    }

    @Override
    public void destroyView(View adView) {
    }

    @Override
    public void pauseView(View adView) {
    }

    @Override
    public void resumeView(View adView) {
    }
}

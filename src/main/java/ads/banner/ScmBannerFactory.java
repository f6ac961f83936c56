package ads.banner;

import android.content.Context;
import android.view.View;

import vw.SCMView;

/**
 * Supplies the banner view for an SCMView. Destroy, pause and resume do nothing, so the returned
 * view handles its own lifecycle.
 */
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
        g.b.u appBrainBanner = new g.b.u(context);
        appBrainBanner.setAdId(AdProvider.AppBrainProvider.getAppId(adIdConfig));
        // A positive configured width or height gives MATCH_PARENT on that axis. Zero or less
        // gives RESPONSIVE.
        appBrainBanner.a(
                sizeConfig.width > 0 ? g.b.u.a_2.MATCH_PARENT : g.b.u.a_2.RESPONSIVE,
                sizeConfig.height > 0 ? g.b.u.a_2.MATCH_PARENT : g.b.u.a_2.RESPONSIVE);
        appBrainBanner.d();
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

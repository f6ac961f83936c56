/*
 * Receives the generator loaded for a BannerPresenter. When none arrives, it builds a fallback
 * from the presenter's settings and host context, then stores it through assignAd.
 */
package app.ads;

import app.core.BitmapCallback;
import app.interstitial.AdViewHost;
import appbrain.internal.BannerGenerator;

public class BannerLoadCallback implements BitmapCallback<BannerGenerator> {
	public final BannerPresenter banner;

    public BannerLoadCallback(BannerPresenter banner) {
        this.banner = banner;
    }

    @Override
	public void accept(BannerGenerator bannerAd) {
		BannerGenerator ad = bannerAd;
		if (ad == null) {
			// Settings are prepared before AdBannerFactory.create reads them.
			BannerPresenter.getSettings(banner).prepare();
			ad = AdBannerFactory.create(
					((AdViewHost) banner.host).getContext(),
					BannerPresenter.getSettings(banner));
		}
		BannerPresenter.assignAd(banner, ad);
	}
}

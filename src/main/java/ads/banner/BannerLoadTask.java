/*
 * Runnable that starts a custom event banner request on whatever thread runs it, with a
 * BannerLoadCallback that fills the shared results slot and counts down the shared latch.
 * CustomEventProvider posts it to its handler and then waits on that latch.
 */
package ads.banner;

import android.app.Activity;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import com.google.android.gms.ads.AdSize;

import java.util.concurrent.CountDownLatch;

import vw.SCMView;

/**
 * Task to load a banner from an AdMob CustomEventBanner.
 */
public class BannerLoadTask implements Runnable {

    public final CustomEventBanner banner;
    public final Activity activity;
    public final CountDownLatch latch;
    public final CustomEventProvider outer;
    public final SCMView.AdContent[] results;

    public BannerLoadTask(CustomEventProvider customEventProvider, CustomEventBanner banner,
            Activity context, CountDownLatch latch, SCMView.AdContent[] results) {
        this.outer = customEventProvider;
        this.banner = banner;
        this.activity = context;
        this.latch = latch;
        this.results = results;
    }

    @Override
    public void run() {
        // The provider's configured extra string goes in as the server parameter, the size is
        // always SMART_BANNER, and the mediation request and extras bundle are null.
        banner.requestBannerAd(activity, new BannerLoadCallback(this),
                CustomEventProvider.getExtra(outer), AdSize.SMART_BANNER, null, null);
    }
}

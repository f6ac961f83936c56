/*
 * Forwards InMobi banner SDK events to the mediation banner callback: a successful load becomes
 * onAdLoaded, a failed load becomes onAdFailed with a NO_FILL or ERROR reason, and an interaction
 * becomes onAdClicked. Display, dismissal, leave-app and reward events are ignored. The callback
 * is cast to BannerListener on each forwarded event, so a callback that does not implement it
 * fails with a ClassCastException only when an event arrives.
 */
package app.inmobi;

import app.mediation.BannerListener;
import app.mediation.MediationError;

import com.appbrain.inmobi.InMobiAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public class InMobiBannerListener implements InMobiBanner.BannerAdListener {
    public final AppBrainBannerAdapter.BannerCallback listener;

    public InMobiBannerListener(InMobiAppBrainBannerAdapter adapter, AppBrainBannerAdapter.BannerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdLoadSucceeded(InMobiBanner banner) {
        ((BannerListener) listener).onAdLoaded();
    }

    /**
     * Only the NO_FILL status code yields MediationError.NO_FILL; every other status code is
     * reported as MediationError.ERROR.
     */
    @Override
    public void onAdLoadFailed(InMobiBanner banner, InMobiAdRequestStatus inMobiAdRequestStatus) {
        ((BannerListener) listener).onAdFailed(inMobiAdRequestStatus.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL ? MediationError.NO_FILL : MediationError.ERROR);
    }

    @Override
    public void onUserLeftApplication(InMobiBanner banner) {

    }

    @Override
    public void onAdRewardActionCompleted(InMobiBanner banner, Map<Object, Object> extra) {

    }

    @Override
    public void onAdDisplayed(InMobiBanner banner) {

    }

    @Override
    public void onAdDismissed(InMobiBanner banner) {

    }

    /**
     * Any interaction on the banner is counted as a click, whatever the map holds.
     */
    @Override
    public void onAdInteraction(InMobiBanner banner, Map<Object, Object> map) {
        ((BannerListener) listener).onAdClicked();
    }
}

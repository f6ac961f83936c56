/*
 * Callback for one mediated banner attempt, tied to a single BannerEntry and AdNetwork of a
 * BannerManager. Every callback first checks that it runs on the main thread and acts only when
 * the entry's status allows it. Clicks count only for a LOADED entry. Loads and failures count
 * only while the entry is LOADING or TIMEOUT, so repeated or stale callbacks do nothing. A load
 * moves the entry to LOADED, records events, hands the adapter's view to the listener and
 * schedules the refresh.
 */
package app.mediation;

import android.util.Log;

import app.ads.BannerViewCallback;
import app.core.DeviceUtil;
import app.interstitial.AdViewHost;
import app.notification.proto.mediation.AdNetwork;

import com.appbrain.mediation.AppBrainBannerAdapter;

public class BannerListener implements AppBrainBannerAdapter.BannerCallback {
    public final BannerManager owner;
    public final BannerManager.BannerEntry state;
    public final AdNetwork request;

    public BannerListener(BannerManager owner, final BannerManager.BannerEntry state, final AdNetwork request) {
        this.owner = owner;
        this.state = state;
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        DeviceUtil.checkMainThread();
        if (state.status == BannerManager.BannerState.LOADED) {
            Log.println(Log.DEBUG, "AppBrain", "Mediated banner from "
                    + request.getNetwork() + " clicked");
            // The click is reported both to the event store and to the owning request's settings.
            MediationEventStore.getInstance().recordLatencyMs(BannerManager.getAdId(owner));
            ((AdViewHost) ((BannerViewCallback) BannerManager.getListener(owner)).bannerController.host).owner.settings.onClicked();
        }
    }

    @Override
    public void onAdLoaded() {
        DeviceUtil.checkMainThread();
        // TIMEOUT is accepted here, so a banner that arrives after its timeout is still used.
        if (state.status == BannerManager.BannerState.LOADING ||
                state.status == BannerManager.BannerState.TIMEOUT) {
            Log.println(Log.DEBUG, "AppBrain", "Successfully loaded mediated banner from "
                    + request.getNetwork());
            // The status is set first, so a second onAdLoaded for this entry is ignored.
            state.status = BannerManager.BannerState.LOADED;
            BannerManager.cancelAll(owner);
            MediationEventStore events = MediationEventStore.getInstance();
            events.recordLoaded(BannerManager.getAdId(owner), request.adType);
            events.markSendSoon(BannerManager.getAdId(owner));
            events.recordShown(BannerManager.getAdId(owner), request.adType);
            BannerManager.setBanner(owner, state.adapter);
            ((BannerViewCallback) BannerManager.getListener(owner))
                    .onViewLoaded(BannerManager.getBanner(owner).adapter.getView());
            // The refresh runs on the main handler after the manager's reload delay.
            DeviceUtil.mainHandler.postDelayed(BannerManager.getRefreshRunnable(owner), BannerManager.getReloadDelay(owner));
        }
    }

    @Override
    public void onAdFailed(MediationError error) {
        DeviceUtil.checkMainThread();
        if (state.status == BannerManager.BannerState.LOADING ||
                state.status == BannerManager.BannerState.TIMEOUT) {
            // The failed adapter is destroyed before the failure is reported to the manager.
            BannerManager.BannerEntry.destroy(state);
            if (error == MediationError.NO_FILL) {
                // Only NO_FILL clears the first-pick flag. Other errors leave it unchanged.
                BannerManager.setFirstPick(owner, false);
            }
            BannerManager.notifyLoadFailed(owner, request, error);
        }
    }
}

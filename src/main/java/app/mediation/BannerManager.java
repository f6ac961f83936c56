/*
 * Tries ad networks from a waterfall one at a time until one delivers a banner view. Each attempt
 * is a BannerEntry with its own state. loadBanner is re-entered through onLoadFailed after every
 * failure, and a successful request posts a TimeoutRunnable after loadTimeout. When the waterfall
 * runs out, loadBanner either posts a single ReleaseRunnable, if some attempt timed out and may
 * still arrive, or gives up through onDestroy with a null view. The static accessors let the
 * listener and runnable classes reach this manager's state.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.ads.PrefsStore;
import app.core.DeviceUtil;
import app.interstitial.AdId;
import app.notification.proto.mediation.AdNetwork;

import java.util.ArrayList;
import java.util.List;

public class BannerManager {
    public interface BannerCallback {
        /** The loaded banner view, or null when there is none. */
        void onViewLoaded(View view);
    }

    /**
     * cancelLoading destroys entries that are LOADING or TIMEOUT, loadBanner waits while any is
     * LOADING, and it treats a TIMEOUT entry as a reason to retry later.
     */
    enum BannerState {LOADING, TIMEOUT, LOADED, DESTROYED}

    public static final String TAG = BannerManager.class.getSimpleName();
    public final Context context;
    public final AdId adUnit;
    public final String adId;
    public final BannerCallback listener;
    public final long loadTimeout;
    public final long reloadDelay;

    public BannerManager(Context context, AdId adUnit, String adId, BannerCallback listener) {
        this.context = context;
        this.adUnit = adUnit;
        this.adId = adId;
        this.listener = listener;
        // Both values are read once, at construction, with defaults of 5000 and 60000 when the
        // keys are absent. loadTimeout goes to postDelayed, so it is in milliseconds.
        loadTimeout = PrefsStore.Holder.instance.getLong("medbaloti", 5000L);
        reloadDelay = PrefsStore.Holder.instance.getLong("medbarefti", 60000L);
    }

    public final AdNetworkWaterfall waterfall = new AdNetworkWaterfall();
    public final List<BannerEntry> entries = new ArrayList<>();
    /**
     * A single RetryRunnable instance is created per manager and handed out through
     * getRefreshRunnable.
     */
    public final Runnable refreshRunnable = new RetryRunnable(this);
    public MediationAdapters.BannerWrapper banner;
    public boolean stopped;
    public boolean retryScheduled;
    /**
     * Starts true and is passed to selectUrl on every attempt until setFirstPick changes it.
     */
    public boolean firstPick = true;

    public final void loadBanner() {
        if (banner != null) {
            // Already loaded the banner.
            return;
        }
        for (BannerEntry e : entries) {
            if (e.status == BannerState.LOADING) {
                // Still loading a banner, do not start a new one.
                return;
            }
        }

        // A null network means the waterfall has no networks left to try.
        final AdNetwork adInfo = waterfall.nextNetwork();
        if (adInfo == null) {
            // No more networks in waterfall
            boolean hasTimeout = false;
            for (BannerEntry de : entries) {
                if (de.status == BannerState.TIMEOUT) {
                    hasTimeout = true;
                    break;
                }
            }
            if (hasTimeout) {
                // No banner has loaded yet, wait a bit and maybe try again
                if (!retryScheduled) {
                    // The flag keeps the delayed ReleaseRunnable from being posted more than once
                    // for this manager.
                    retryScheduled = true;
                    final long retryDelay = PrefsStore.Holder.instance.getLong("medbawati", 5000L);
                    DeviceUtil.mainHandler.postDelayed(new ReleaseRunnable(this), retryDelay);
                }
            } else {
                // No more networks to try, give up
                onDestroy();
            }
            return;
        }

        Log.println(Log.DEBUG, "AppBrain", "Loading mediated banner from " + adInfo.getName());
        // A missing adapter counts as a failed attempt: onLoadFailed records it and calls
        // loadBanner again for the next network.
        final MediationAdapters.BannerWrapper adapter = MediationAdapters.createBannerAdapter(adInfo);
        if (adapter == null) {
            onLoadFailed(adInfo, MediationError.ADAPTER_NOT_FOUND);
            return;
        }

        String serverParam = MediationAdapters.selectUrl(adInfo, firstPick);
        boolean success = false;
        BannerEntry entry = new BannerEntry(adapter);
        // The entry joins the list in LOADING before the adapter is called, so any reentrant
        // loadBanner call sees a load in progress and returns.
        entries.add(entry);
        BannerListener listener = new BannerListener(this, entry, adInfo);
        try {

            success = adapter.adapter
                    .loadBanner(context, serverParam, listener);
        } catch (Throwable t) {
            Log.println(Log.INFO, "AppBrain", "Error creating banner: " + entry.adapter.type + ", " + t);
        }
        if (success) {
            // The timeout is only posted for a request the adapter accepted.
            DeviceUtil.mainHandler.postDelayed(new TimeoutRunnable(this, entry, adInfo), loadTimeout);
        } else {
            // The entry is marked DESTROYED before moving on, otherwise its LOADING state would
            // make the next loadBanner return early.
            BannerEntry.destroy(entry);
            onLoadFailed(adInfo, MediationError.ERROR);
        }
    }

    /**
     * LOADED entries are not destroyed here; they are only dropped from the list.
     */
    public final void cancelLoading() {
        for (BannerEntry e : entries) {
            if (e.status == BannerState.LOADING || e.status == BannerState.TIMEOUT) {
                BannerEntry.destroy(e);
            }
        }
        entries.clear();
    }

    public final void onLoadFailed(AdNetwork adInfo, MediationError error) {
        Log.println(Log.DEBUG, "AppBrain", "Failed to load mediated banner from " + adInfo.getName() + ": " + error);
        MediationEventStore ms = MediationEventStore.getInstance();
        ms.recordResult(adId, adInfo.adType, error);
        // Records the failure under this manager's ad id, then continues with the next network.
        loadBanner();
    }

    public static MediationAdapters.BannerWrapper setBanner(BannerManager manager, MediationAdapters.BannerWrapper banner) {
        return manager.banner = banner;
    }

    public static void notifyLoadFailed(BannerManager manager, AdNetwork adInfo, MediationError error) {
        manager.onLoadFailed(adInfo, error);
    }

    public static boolean isStopped(BannerManager manager) {
        return manager.stopped;
    }

    public static boolean setFirstPick(BannerManager manager, boolean firstPick) {
        return manager.firstPick = firstPick;
    }

    public static MediationAdapters.BannerWrapper getBanner(BannerManager manager) {
        return manager.banner;
    }

    public static void giveUp(BannerManager manager) {
        manager.onDestroy();
    }

    public static void cancelAll(BannerManager manager) {
        manager.cancelLoading();
    }

    public static long getReloadDelay(BannerManager manager) {
        return manager.reloadDelay;
    }

    public static Runnable getRefreshRunnable(BannerManager manager) {
        return manager.refreshRunnable;
    }

    public static AdId getAdUnit(BannerManager manager) {
        return manager.adUnit;
    }

    public static BannerCallback getListener(BannerManager manager) {
        return manager.listener;
    }

    public static String getAdId(BannerManager manager) {
        return manager.adId;
    }

    public static AdNetworkWaterfall getWaterfall(BannerManager manager) {
        return manager.waterfall;
    }

    public static void loadNext(BannerManager manager) {
        manager.loadBanner();
    }

    /**
     * Flushes the recorded events for this ad id and reports no banner.
     */
    public final void onDestroy() {
        MediationEventStore.getInstance().markSendNow(adId);
        // All networks failed, give up entirely
        listener.onViewLoaded(null);
    }

    /**
     * One banner attempt. It starts in LOADING, and destroy releases the adapter and marks the
     * entry DESTROYED.
     */
    static class BannerEntry {
        public final MediationAdapters.BannerWrapper adapter;
        public BannerState status;

        public BannerEntry(MediationAdapters.BannerWrapper adapter) {
            this.status = BannerState.LOADING;
            this.adapter = adapter;
        }

        public static void destroy(BannerEntry entry) {
            entry.adapter.destroy();
            entry.status = BannerState.DESTROYED;
        }
    }
}

/*
 * Drives one interstitial request through a waterfall of ad networks. requestWhenReady leads to
 * requestConfig, and MediationConfigCallback then loads the waterfall and calls loadFromWaterfall.
 * loadFromWaterfall starts one MediatedInterstitial at a time and is re-entered through
 * InterstitialCallbacks after each failure. The InterstitialStore holds every attempt, the first
 * loaded one as current, and the shown flag that show() sets. destroy posts a CleanupTask, and the
 * observer registered in the constructor destroys the manager when the activity is destroyed.
 */
package app.mediation;

import android.app.Activity;
import android.util.Log;

import app.ads.LifecycleRegistry;
import app.ads.PrefsStore;
import app.core.DeviceUtil;
import app.core.PrefsManager;
import app.common.AppLogger;
import app.interstitial.AdId;
import app.interstitial.AdListener2;
import app.notification.proto.mediation.AdIdProto;
import app.notification.proto.mediation.AdNetwork;

public class InterstitialManager {
    public static final String TAG = InterstitialManager.class.getSimpleName();
    public final Activity activity;
    public final AdId adUnit;
    public final String adId;
    public final AdListener2 listener;
    public final AdNetworkWaterfall waterfall = new AdNetworkWaterfall();
    public final InterstitialStore store = new InterstitialStore();
    /**
     * Kept so CleanupTask can unregister it.
     */
    public final LifecycleRegistry.LifecycleListener lifecycleObserver;
    public boolean firstPick = true;
    /**
     * Set by CleanupTask; MediationConfigCallback and NoFillTask check it to ignore results that
     * arrive after teardown.
     */
    public boolean destroyed;
    public boolean retryScheduled;

    public InterstitialManager(Activity activity, AdId adUnit, String adId, AdListener2 listener) {
        this.activity = activity;
        this.adUnit = adUnit;
        this.adId = adId;
        this.listener = listener;
        LifecycleRegistry.LifecycleListener observer = new ManagerLifecycleObserver(this);
        LifecycleRegistry.register(activity, observer);
        this.lifecycleObserver = observer;
    }

    /**
     * The event is registered first, and its returned id tags every later record for this request.
     */
    public static InterstitialManager create(Activity activity, AdId adUnit, AdListener2 listener) {
        final String adId =
                MediationEventStore.getInstance().addEvent(adUnit, AdIdProto.AdType.INTERSTITIAL);
        return new InterstitialManager(activity, adUnit, adId, listener);
    }

    public void requestWhenReady() {
        // Runs on the main thread once the preferences are loaded
        PrefsManager.INSTANCE.postWhenInitialized(new InterstitialRequestTask(this));
    }

    public static void requestLoad(InterstitialManager manager) {
        manager.requestConfig();
    }

    public final void requestConfig() {
        // The shared config store is created lazily on first use.
        if (MediationConfigStore.instance == null) {
            MediationConfigStore.instance = new MediationConfigStore();
        }
        MediationConfigStore.instance.requestConfig(adUnit, AdIdProto.AdType.INTERSTITIAL, new MediationConfigCallback(this));
    }

    public void destroy() {
        DeviceUtil.runOnMainThread(new CleanupTask(this));
    }

    /**
     * These static accessors let the callback and runnable classes read and change this manager's
     * state.
     */
    public static boolean setDestroyed(InterstitialManager manager, boolean destroyed) {
        return manager.destroyed = destroyed;
    }

    public static AdListener2 getListener(InterstitialManager manager) {
        return manager.listener;
    }

    public static boolean isDestroyed(InterstitialManager manager) {
        return manager.destroyed;
    }

    public static AdId getAdUnit(InterstitialManager manager) {
        return manager.adUnit;
    }

    public static String getAdId(InterstitialManager manager) {
        return manager.adId;
    }

    public final void loadFromWaterfall() {
        // Once show has been called, no new attempt is started.
        if (store.shown) {
            // Interstitial already shown
            return;
        }
        for (MediatedInterstitial active : store.interstitials) {
            MediatedInterstitial.InterstitialState state = active.state;
            if (state == MediatedInterstitial.InterstitialState.LOADING
                    || state == MediatedInterstitial.InterstitialState.LOADED) {
                // One is already loading or loaded
                return;
            }
        }

        final AdNetwork adInfo = waterfall.nextNetwork();
        if (adInfo == null) {
            // No more networks in waterfall
            boolean hasTimeout = false;
            for (MediatedInterstitial i : store.interstitials) {
                if (i.state == MediatedInterstitial.InterstitialState.LOADING_TIMEOUT) {
                    hasTimeout = true;
                    break;
                }
            }
            // A timed-out attempt may still load. NoFillTask runs once after "medinwati" (10000 ms
            // by default) and reports no fill only if nothing has become current by then.
            if (hasTimeout) {
                // A timed out interstitial may still load, wait a bit before reporting no fill.
                if (!retryScheduled) {
                    retryScheduled = true;
                    final long retryDelay = PrefsStore.Holder.instance.getLong("medinwati", 10000L);
                    DeviceUtil.mainHandler.postDelayed(new NoFillTask(this), retryDelay);
                }
            } else {
                notifyNoFill();
            }
            return;
        }

        final MediationAdapters.InterstitialWrapper adapter =
                MediationAdapters.createInterstitialAdapter(adInfo);
        // A network without an adapter is recorded as ADAPTER_NOT_FOUND, and the method moves
        // straight on to the next network.
        if (adapter == null) {
            MediationEventStore.getInstance()
                    .recordResult(adId, adInfo.adType, MediationError.ADAPTER_NOT_FOUND);
            loadFromWaterfall();
            return;
        }
        final MediatedInterstitial interstitial =
                new MediatedInterstitial(activity, adapter, adInfo,
                        new InterstitialCallbacks(this, adInfo));
        if (store.shown) {
            AppLogger.reportError("Interstitial already shown");
        } else {
            store.interstitials.add(interstitial);
        }
        boolean firstPick = this.firstPick;
        // A new MediatedInterstitial has a null state, so this branch starts its request.
        if (interstitial.state == null) {
            interstitial.state = MediatedInterstitial.InterstitialState.LOADING;
            Log.println(Log.DEBUG, "AppBrain",
                    "Requesting mediated interstitial from " + interstitial.adInfo.getName());
            String serverParam = MediationAdapters.selectUrl(interstitial.adInfo, firstPick);
            // A refused request goes through onFailed, which destroys the attempt and calls
            // onLoadFailed for the next network. An accepted one gets a load timeout of
            // loadTimeout ms, 5000 by default.
            if (!interstitial.adapter.requestAd(interstitial.context, serverParam, interstitial)) {
                interstitial.onFailed(MediationError.ERROR);
            } else {
                DeviceUtil.mainHandler.postDelayed(new InterstitialLoadTimeout(interstitial), interstitial.loadTimeout);
            }
        }
    }

    public final void notifyNoFill() {
        // Flushes this ad id's events, then tears down the manager and reports NO_FILL.
        MediationEventStore.getInstance().markSendNow(adId);
        // All networks failed, we give up entirely.
        destroy();
        listener.onAdError(AdListener2.AdErrorType.NO_FILL);
    }

    /**
     * Shows the current (first loaded) interstitial. After this no new attempt is added. Returns
     * false when none has loaded; an adapter that cannot show fails the open, which ends the
     * manager. A show that neither opens nor fails within the show timeout is recorded as a
     * timeout by InterstitialShowTimeout.
     */
    public final boolean show() {
        store.shown = true;
        MediatedInterstitial current = store.current;
        if (current == null) {
            return false;
        }
        current.state = MediatedInterstitial.InterstitialState.OPENING;
        DeviceUtil.mainHandler.postDelayed(new InterstitialShowTimeout(current), current.showTimeout);
        // When the adapter cannot show, the open fails and the manager is destroyed, but show
        // still returns true because an interstitial was current.
        if (!current.adapter.show()) {
            current.onOpenFailed(MediationError.ERROR);
        }
        return true;
    }

    /**
     * The idle check itself is made by NoFillTask before it calls this.
     */
    public static void noFillIfIdle(InterstitialManager manager) {
        manager.notifyNoFill();
    }

    public static boolean setFirstPick(InterstitialManager manager, boolean b) {
        return manager.firstPick = b;
    }

    public static LifecycleRegistry.LifecycleListener getLifecycle(InterstitialManager manager) {
        return manager.lifecycleObserver;
    }

    public static void loadNext(InterstitialManager manager) {
        manager.loadFromWaterfall();
    }

    public static AdNetworkWaterfall getWaterfall(InterstitialManager manager) {
        return manager.waterfall;
    }

    public static InterstitialStore getStore(InterstitialManager manager) {
        return manager.store;
    }
}

/*
 * Wraps one network adapter's interstitial and receives its callbacks through a state machine:
 * null until requested, then LOADING, LOADING_TIMEOUT, LOADED, OPENING once show starts, OPENED,
 * and DESTROYED. Each callback passes through checkState, which asserts the main thread and
 * ignores events that arrive in an unexpected state. Accepted events are forwarded to its
 * InterstitialCallbacks. onLoaded also chooses the store's current interstitial, so the attempts
 * of one manager coordinate through their shared InterstitialStore.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;

import app.ads.PrefsStore;
import app.core.DeviceUtil;
import app.common.AppLogger;
import app.notification.proto.mediation.AdNetwork;
import app.util.ViewUtils;

import com.appbrain.mediation.AppBrainInterstitialAdapter;

import java.util.EnumSet;
import java.util.Set;

public class MediatedInterstitial implements AppBrainInterstitialAdapter.InterstitialCallback {
    /**
     * Declares nothing; the methods here cast the listener to InterstitialCallbacks.
     */
    interface InterstitialListener {
    }

    public enum InterstitialState {LOADING, LOADING_TIMEOUT, LOADED, OPENING, OPENED, DESTROYED}

    public final Context context;
    public final MediationAdapters.InterstitialWrapper adapter;
    public final AdNetwork adInfo;
    public final InterstitialListener listener;
    public InterstitialState state;
    public final long loadTimeout;
    public final long showTimeout;

    public MediatedInterstitial(Context context, MediationAdapters.InterstitialWrapper adapter,
                                AdNetwork adInfo,
                                InterstitialListener listener) {
        this.context = context;
        this.adapter = adapter;
        this.adInfo = adInfo;
        this.listener = listener;
        // Both are read once per attempt and used as postDelayed delays in milliseconds,
        // defaulting to 5000 for loading and 3000 for showing.
        loadTimeout = PrefsStore.Holder.instance.getLong("medinloti", 5000L);
        showTimeout = PrefsStore.Holder.instance.getLong("medinshoti", 3000L);
    }

    @Override
    public void onClicked() {
        // A click while OPENING counts as proof of opening, so the OPENED check below accepts it
        // even if the network never reported the open.
        if (state == InterstitialState.OPENING) {
            // A click means the interstitial has been opened
            state = InterstitialState.OPENED;
        }
        if (checkState(EnumSet.of(InterstitialState.OPENED), "clicked")) {
            InterstitialCallbacks callbacks = (InterstitialCallbacks) listener;
            callbacks.clicked = true;
            MediationEventStore.getInstance().recordLatencyMs(InterstitialManager.getAdId(callbacks.manager));
            InterstitialManager.getListener(callbacks.manager).onAdClicked();
        }
    }

    @Override
    public void onLoaded() {
        // LOADING_TIMEOUT is accepted so an ad that arrives after its timeout can still be used.
        if (checkState(
                EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT),
                "loaded")) {
            state = InterstitialState.LOADED;
            InterstitialCallbacks callbacks = (InterstitialCallbacks) listener;
            // Read before current is reassigned, so onAdLoaded fires only when no interstitial was
            // current before this load.
            boolean hasCurrent = InterstitialManager.getStore(callbacks.manager).hasCurrent();
            InterstitialStore store = InterstitialManager.getStore(callbacks.manager);
            if (store.shown) {
                AppLogger.reportError("Interstitial already shown");
            } else {
                // The first loaded interstitial becomes current, the ones after it are destroyed
                MediatedInterstitial current = null;
                // Keeps the first LOADED entry in list order and destroys every entry after it,
                // whatever its state. For example, with [A DESTROYED, B LOADED, C LOADING], B
                // becomes current and C is destroyed.
                for (MediatedInterstitial interstitial : store.interstitials) {
                    if (current != null) {
                        interstitial.destroy();
                        continue;
                    }
                    if (interstitial.state == InterstitialState.LOADED) {
                        current = interstitial;
                    }
                }
                store.current = current;
            }
            // Always record loaded status, even if there's already a current interstitial.
            MediationEventStore.getInstance().recordLoaded(InterstitialManager.getAdId(callbacks.manager),
                    callbacks.adInfo.adType);
            if (!hasCurrent) {
                // There was no current interstitial, notify listener about its availability
                InterstitialManager.getListener(callbacks.manager).onAdLoaded();
            }
        }
    }

    public static InterstitialState getState(MediatedInterstitial mediatedInterstitial) {
        return mediatedInterstitial.state;
    }

    public static InterstitialState setState(MediatedInterstitial mediatedInterstitial, InterstitialState interstitialState) {
        return mediatedInterstitial.state = interstitialState;
    }

    public static AdNetwork getAdInfo(MediatedInterstitial mediatedInterstitial) {
        return mediatedInterstitial.adInfo;
    }

    public static InterstitialListener getListener(MediatedInterstitial mediatedInterstitial) {
        return mediatedInterstitial.listener;
    }

    public void destroy() {
        // Repeat calls are no-ops, so the adapter is destroyed only once.
        if (state == InterstitialState.DESTROYED) {
            return;
        }
        Log.println(Log.DEBUG, "AppBrain", "Destroying mediated interstitial from " + adInfo.getName());
        state = InterstitialState.DESTROYED;
        adapter.destroy();
    }

    public void onFailed(MediationError error) {
        // One entry point for adapter failures, routed by state: while OPENING it is an open
        // failure, otherwise a load failure.
        if (state == InterstitialState.OPENING) {
            onOpenFailed(error);
        } else {
            if (checkState(EnumSet.of(InterstitialState.LOADING, InterstitialState.LOADING_TIMEOUT),
                    "failed to load: " + error)) {
                // The attempt is marked DESTROYED before the manager moves on, otherwise
                // loadFromWaterfall would still see it as LOADING and return early.
                destroy();
                ((InterstitialCallbacks)listener).onLoadFailed(error);
            }
        }
    }

    /**
     * Logs the event either way, and returns true only when the current state is one of the
     * allowed ones.
     */
    public final boolean checkState(Set<InterstitialState> states, String reason) {
        DeviceUtil.checkMainThread();
        String msg = "Mediated interstitial from " + adInfo.getName() + " " + reason;
        if (states.contains(state)) {
            Log.println(Log.DEBUG, "AppBrain", msg);
            return true;
        } else {
            Log.println(Log.DEBUG, "AppBrain",
                    msg + ViewUtils.concatObject(", but ignoring because of unexpected state: ", state));
            return false;
        }
    }

    public final void onOpenFailed(MediationError error) {
        if (checkState(EnumSet.of(InterstitialState.OPENING),
                "failed to open: " + error)) {
            destroy();
            ((InterstitialCallbacks)listener).onOpenFailed(error);
        }
    }

    public void onClosed() {
        // OPENING is accepted too, covering networks that close without reporting an open first.
        if (checkState(EnumSet.of(InterstitialState.OPENING, InterstitialState.OPENED), "closed")) {
            destroy();
            ((InterstitialCallbacks)listener).onClosed();
        }
    }

    public void onOpened() {
        if (checkState(EnumSet.of(InterstitialState.OPENING), "opened")) {
            state = InterstitialState.OPENED;
            ((InterstitialCallbacks)listener).onOpened();
        }
    }
}

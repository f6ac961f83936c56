/*
 * Mediates InMobi interstitials that are meant to run on the UI thread. requestInterstitialAd
 * checks for an Activity, parses the placement and initialises the SDK. On success it builds the
 * interstitial with an AdListener2 and posts an InMobiInterstitialLoader to the main handler; if
 * any check fails, the request ends in a single onFailed call. AdListener2 turns SDK events into
 * callback calls and records loaded and shown state. onDestroy switches that listener off, so SDK
 * events arriving afterwards reach no callback, and drops the adapter's references.
 */
package com.appbrain.inmobi;

import app.common.AppLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.mediation.MediationError;
import app.inmobi.InMobiFailureReporter;
import app.inmobi.InMobiInterstitialLoader;
import app.inmobi.InMobiSdkHelper;
import app.core.DeviceUtil;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

public class InMobiAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    public InMobiInterstitial interstitial;
    public InterstitialCallback listener;
    public AdListener2 adListener;
    public static final String TAG = InMobiAppBrainInterstitialAdapter.class.getSimpleName();

    @Override
    public void onDestroy() {
        // A call off the UI thread is only logged; the cleanup below still runs.
        if (!DeviceUtil.isMainThread()) {
            AppLogger.error("onDestroy called from non-ui thread.");
        }
        // Disables the listener and drops the references this adapter holds.
        if (interstitial != null) {
            interstitial = null;
        }
        if (listener != null) {
            listener = null;
        }
        if (adListener != null) {
            // The interstitial was built with this listener, so disabling it stops later events
            // from reaching the callback even if the interstitial is still referenced elsewhere.
            adListener.enabled = false;
            adListener = null;
        }
    }

    @Override
    public void requestInterstitialAd(final Context context, String serverParams, InterstitialCallback listener) {
        if (!DeviceUtil.isMainThread()) {
            AppLogger.error("requestInterstitialAd called from non-ui thread.");
        }
        // A non-Activity Context and a failed SDK initialisation also fall through to the final
        // onFailed call.
        if (!(context instanceof Activity)) {
            Log.e("AppBrain", "The InMobi interstitial only works if the Context is an Activity.");
        } else {
            Activity activity = (Activity) context;
            InMobiSdkHelper.Placement placement = InMobiSdkHelper.parsePlacement(serverParams);
            if (placement == null) {
                // Unparsable server params fall through to the onFailed call at the end.
            } else if (InMobiSdkHelper.initSdk(activity, placement.accountId)) {
                this.listener = listener;
                this.adListener = new AdListener2(listener);
                interstitial = new InMobiInterstitial(activity, placement.placementId, adListener);
                // Loading is posted to the main handler rather than run inline. The return skips
                // the onFailed call below.
                DeviceUtil.mainHandler.post(new InMobiInterstitialLoader(this));
                return;
            }
        }
        listener.onFailed(MediationError.ERROR);
    }

    @Override
    public boolean showInterstitial() {
        // shown is true once the ad was displayed or failed to display, and it is cleared before
        // each show attempt. So calling again after one display logs the warning once, and a third
        // call with no new display event does not.
        if (adListener != null && adListener.shown) {
            AppLogger.warn("Calling show on the same interstitial twice");
        }
        if (adListener != null) {
            adListener.shown = false;
        }
        if (interstitial != null && interstitial.isReady()) {
            interstitial.show();
            return true;
        }
        return false;
    }

    /**
     * These static accessors give code outside the adapter read access to the interstitial and its
     * listener.
     */
    public static InMobiInterstitial getInterstitial(InMobiAppBrainInterstitialAdapter adapter) {
        return adapter.interstitial;
    }

    public static AdListener2 getAdListener(InMobiAppBrainInterstitialAdapter adapter) {
        return adapter.adListener;
    }

    public static class AdListener2 implements InMobiInterstitial.InterstitialAdListener2 {

        public final InterstitialCallback callback;
        /**
         * Set on load success and never reset in this class.
         */
        public boolean loaded = false;
        // Set when the ad was displayed or failed to display.
        public boolean shown = false;

        /**
         * Cleared only by the adapter's onDestroy. Every handler and reportError return early
         * while it is false.
         */
        public boolean enabled;

        public AdListener2(InterstitialCallback callback) {
            enabled = true;
            this.callback = callback;
        }

        @Override
        public void onAdDisplayFailed(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
            // Marking shown on a failed display makes the next showInterstitial call log a
            // warning.
            shown = true;
            callback.onFailed(MediationError.ERROR);
        }

        @Override
        public void onAdDismissed(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
            callback.onClosed();
        }

        @Override
        public void onAdInteraction(InMobiInterstitial interstitial, Map<Object, Object> map) {
            if (!enabled) {
                return;
            }
            callback.onClicked();
        }

        @Override
        public void onAdLoadFailed(InMobiInterstitial interstitial, InMobiAdRequestStatus status) {
            if (!enabled) {
                return;
            }
            // A pending request is not reported at once. Instead, an InMobiFailureReporter holding
            // this listener and the status is posted to the main looper 3000 ms later. Other
            // statuses go straight to reportError. Because reportError rechecks enabled, a report
            // made after onDestroy is dropped.
            if (status.getStatusCode() == InMobiAdRequestStatus.StatusCode.REQUEST_PENDING) {
                new Handler(Looper.getMainLooper()).postDelayed(new InMobiFailureReporter(this, status), 3000);
            } else {
                reportError(status);
            }
        }

        /**
         * NO_FILL maps to MediationError.NO_FILL, and every other status code to ERROR. This
         * method does nothing while enabled is false.
         */
        public final void reportError(InMobiAdRequestStatus status) {
            if (!enabled) {
                return;
            }
            MediationError error = status.getStatusCode() == InMobiAdRequestStatus.StatusCode.NO_FILL ?
                    MediationError.NO_FILL : MediationError.ERROR;
            callback.onFailed(error);
        }

        @Override
        public void onAdLoadSucceeded(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
            loaded = true;
            callback.onLoaded();
        }

        /**
         * Received, reward, will-display and left-application events are accepted but produce no
         * callback.
         */
        @Override
        public void onAdReceived(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
        }

        @Override
        public void onAdRewardActionCompleted(InMobiInterstitial interstitial, Map<Object, Object> map) {
            if (!enabled) {
                return;
            }
        }

        @Override
        public void onAdDisplayed(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
            shown = true;
            callback.onOpened();
        }

        @Override
        public void onAdWillDisplay(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
        }

        @Override
        public void onUserLeftApplication(InMobiInterstitial interstitial) {
            if (!enabled) {
                return;
            }
        }
    }

}

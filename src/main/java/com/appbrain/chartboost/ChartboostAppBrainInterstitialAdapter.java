/*
 * Mediates interstitial ads through the Chartboost SDK for an Activity host. requestInterstitialAd
 * reads credentials and a location from JSON server params, starts the SDK and drives it through
 * create, start and resume. It then registers a listener for that location and either reports an
 * already cached ad at once or starts caching one. The loading flag gates showInterstitial, and
 * the static accessors let other classes read and change it. onDestroy reverses the lifecycle
 * calls in pause, stop, destroy order and unregisters the location.
 */
package com.appbrain.chartboost;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.mediation.MediationError;
import app.chartboost.ChartboostDelegateRegistry;
import app.chartboost.ChartboostInterstitialListener;
import app.core.Preconditions;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.chartboost.sdk.Chartboost;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartboostAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    public static final String TAG = ChartboostAppBrainInterstitialAdapter.class.getSimpleName();
    /**
     * Set at the start of a request and cleared when an ad is already available; while it is true,
     * showInterstitial refuses to show.
     */
    public boolean loading;
    public Activity activity;
    public String location;

    @Override
    public void requestInterstitialAd(Context context, String serverParams,
            InterstitialCallback interstitial) {
        if (!(context instanceof Activity)) {
            Log.println(Log.ERROR, "AppBrain",
                    "The Chartboost interstitial only works if the Context is an Activity");
            interstitial.onFailed(MediationError.ERROR);
            return;
        }
        activity = (Activity) context;

        try {
            JSONObject json = new JSONObject(serverParams);
            String appId = json.getString("appId");
            String appSignature = json.getString("appSignature");
            // A missing appId, appSignature or location key throws JSONException and ends in
            // onFailed. If appId or appSignature is missing, location keeps its previous value
            // because this line is never reached.
            location = json.getString("location");
            Chartboost.startWithAppId(activity, appId, appSignature);
            Preconditions.check();
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
        } catch (JSONException e) {
            interstitial.onFailed(MediationError.ERROR);
            return;
        }
        // Set before the listener is registered, so the listener sees a pending load. It is
        // cleared straight away if Chartboost already holds an ad for this location.
        loading = true;
        ChartboostDelegateRegistry.register(location, new ChartboostInterstitialListener(
                this, interstitial));
        if (Chartboost.hasInterstitial(location)) {
            loading = false;
            interstitial.onLoaded();
        } else {
            Chartboost.cacheInterstitial(location);
        }
    }

    @Override
    public boolean showInterstitial() {
        if (location != null && !loading && Chartboost.hasInterstitial(location)) {
            Chartboost.showInterstitial(location);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (activity != null) {
            Chartboost.onPause(activity);
            Chartboost.onStop(activity);
            Chartboost.onDestroy(activity);
            activity = null;
        }
        if (location != null) {
            // Dropping the registry entry and clearing location makes any later showInterstitial
            // call return false.
            ChartboostDelegateRegistry.delegates.remove(location);
            location = null;
        }
    }

    public static boolean setLoading(ChartboostAppBrainInterstitialAdapter adapter,
            boolean loading) {
        adapter.loading = loading;
        return loading;
    }

    public static boolean isLoading(ChartboostAppBrainInterstitialAdapter adapter) {
        return adapter.loading;
    }
}

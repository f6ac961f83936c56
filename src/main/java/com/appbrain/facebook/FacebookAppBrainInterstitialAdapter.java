/*
 * Loads and shows a Facebook Audience Network interstitial for a placement id read from JSON
 * server params. A request whose params lack placementId reports onFailed and creates nothing.
 * Otherwise the ad is created, bound to a listener that reports to the callback, and loaded.
 * showInterstitial shows only an ad the SDK reports as loaded, and onDestroy releases the ad.
 */
package com.appbrain.facebook;

import android.content.Context;

import app.mediation.MediationError;
import app.facebook.FacebookInterstitialListener;

import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.facebook.ads.InterstitialAd;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    @SuppressWarnings("unused")
    public static final String TAG = FacebookAppBrainInterstitialAdapter.class.getSimpleName();
    public InterstitialAd interstitialAd;

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            // Clearing the field makes showInterstitial return false after destruction instead of
            // touching a destroyed ad.
            interstitialAd = null;
        }
    }

    @Override
    public void requestInterstitialAd(Context context, String serverParams,
            InterstitialCallback interstitial) {
        String placementId;
        try {
            JSONObject json = new JSONObject(serverParams);
            placementId = json.getString("placementId");
        } catch (JSONException e) {
            interstitial.onFailed(MediationError.ERROR);
            return;
        }
        interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.setAdListener(new FacebookInterstitialListener(this, interstitial));
        interstitialAd.loadAd();
    }

    @Override
    public boolean showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
            return true;
        }
        return false;
    }
}

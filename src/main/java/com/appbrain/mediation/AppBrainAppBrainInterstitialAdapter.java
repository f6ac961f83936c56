package com.appbrain.mediation;

import android.content.Context;

import app.interstitial.AdId;
import app.interstitial.InterstitialBuilder;
import app.mediation2.AppBrainInterstitialBridge;

/**
 * The ad SDK's own interstitial as a network of the mediation waterfall. The server parameter is
 * the ad id to load it for (empty for none); its events reach the waterfall through
 * AppBrainInterstitialBridge.
 */
public class AppBrainAppBrainInterstitialAdapter implements AppBrainInterstitialAdapter {
    public Context context;
    public InterstitialBuilder builder;

    @Override
    public void requestInterstitialAd(Context context, String serverParams,
            InterstitialCallback callback) {
        this.context = context;
        builder = InterstitialBuilder.create()
                .setAdId(AdId.fromString(serverParams))
                .setListener(new AppBrainInterstitialBridge(this, callback))
                .load(context);
    }

    @Override
    public boolean showInterstitial() {
        return builder != null && builder.show(context);
    }

    @Override
    public void onDestroy() {
        builder = null;
        context = null;
    }
}

package com.appbrain.mediation;

import android.content.Context;

import app.mediation.MediationError;

/**
 * An ad network's interstitial inside the mediation waterfall. The adapter loads with the server
 * parameters of its network and reports back through the callback.
 */
public interface AppBrainInterstitialAdapter {

    /**
     * What an interstitial adapter reports (app.mediation.MediatedInterstitial).
     */
    interface InterstitialCallback {
        void onLoaded();

        void onFailed(MediationError error);

        void onOpened();

        void onClicked();

        void onClosed();
    }

    void requestInterstitialAd(Context context, String serverParams, InterstitialCallback callback);

    /**
     * @return false when the loaded interstitial cannot be shown
     */
    boolean showInterstitial();

    void onDestroy();
}

package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import app.mediation.MediationError;

/**
 * An ad network's banner inside the mediation waterfall. The adapter loads with the server
 * parameters of its network, reports back through the callback and gives its view once loaded.
 */
public interface AppBrainBannerAdapter {

    /**
     * What a banner adapter reports (app.mediation.BannerListener).
     */
    interface BannerCallback {
        void onAdLoaded();

        void onAdFailed(MediationError error);

        void onAdClicked();
    }

    /**
     * @return false when the request could not be started
     */
    boolean loadBanner(Context context, String serverParams, BannerCallback callback);

    View getView();

    void onPause();

    void onResume();

    void onDestroy();
}

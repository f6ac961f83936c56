package com.appbrain.mediation;

import android.content.Context;
import android.view.View;

import app.ads.BannerSettings;
import app.interstitial.AdId;
import app.interstitial.AdRequest;
import app.mediation.MediationError;

/**
 * The ad SDK's own banner as a network of the mediation waterfall. The server parameter is the
 * ad id to load it for (empty for none). A load without content is a no fill.
 */
public class AppBrainAppBrainBannerAdapter implements AppBrainBannerAdapter, BannerSettings.Listener {
    public AdRequest view;
    public BannerCallback callback;

    @Override
    public boolean loadBanner(Context context, String serverParams, BannerCallback callback) {
        this.callback = callback;
        view = new AdRequest(context);
        view.setAdId(AdId.fromString(serverParams));
        view.settings.listener = this;
        view.requestAd();
        return true;
    }

    @Override
    public void onLoadFinished(boolean filled) {
        if (callback == null) {
            return;
        }
        if (filled) {
            callback.onAdLoaded();
        } else {
            callback.onAdFailed(MediationError.NO_FILL);
        }
    }

    @Override
    public void onClick() {
        if (callback != null) {
            callback.onAdClicked();
        }
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
        callback = null;
        view = null;
    }
}

/*
 * Loads a Facebook Audience Network banner whose placement id comes from JSON server params, 90
 * high on tablets and 50 high otherwise. loadBanner returns false without touching the callback
 * when the params lack placementId. Otherwise it creates the AdView, attaches a listener bound to
 * this adapter and the callback, and starts loading. getView returns that view, or null before any
 * successful load; pause and resume do nothing.
 */
package com.appbrain.facebook;

import android.content.Context;
import android.view.View;

import app.facebook.FacebookBannerListener;
import app.core.DeviceUtil;

import com.appbrain.mediation.AppBrainBannerAdapter;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAppBrainBannerAdapter implements AppBrainBannerAdapter {
    public static final String TAG = FacebookAppBrainBannerAdapter.class.getSimpleName();

    public AdView adView;

    @Override
    public void onPause() {
        // Do nothing
    }

    @Override
    public void onResume() {
        // Do nothing
    }

    @Override
    public boolean loadBanner(Context context, String serverParams,
            BannerCallback banner) {
        String placementId;
        try {
            JSONObject json = new JSONObject(serverParams);
            placementId = json.getString("placementId");
        } catch (JSONException e) {
            return false;
        }
        AdSize adSize = DeviceUtil.isTablet(context) ? AdSize.BANNER_HEIGHT_90
                : AdSize.BANNER_HEIGHT_50;
        adView = new AdView(context, placementId, adSize);
        adView.setAdListener(new FacebookBannerListener(this, banner));
        adView.loadAd();
        return true;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void onDestroy() {
        // Skipped when loadBanner was never called or returned false before creating the view.
        if (adView != null) {
            adView.destroy();
        }
    }
}

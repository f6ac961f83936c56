/*
 * Adapts Amazon banner and interstitial ads to Google mediation custom events. Each request first
 * resolves an Activity from the context and registers the Amazon app key, then loads an ad whose
 * listener passes results on to the mediation listener. The banner layout is kept in adLayout and
 * reused by later requests, while the interstitial and its mediation listener are kept so
 * showInterstitial can show it and report the opening. onDestroy destroys the banner layout and
 * drops the interstitial references.
 */
package scm;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdSize;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import app.core.DeviceUtil;
import app.core.Preconditions;

import scmlib.BannerListener;

public class AmazonAdsAdapter implements CustomEventBanner, CustomEventInterstitial {

    public static final String TAG = "AmazonAdsAdapter";
    public AdLayout adLayout;
    public InterstitialAd interstitialAd;
    public CustomEventInterstitialListener interstitialListener;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter,
            com.google.android.gms.ads.AdSize size, MediationAdRequest request, Bundle customEventExtra) {
        Activity activity = DeviceUtil.getActivity(context);
        // Without an Activity the request ends here and the mediation listener gets no callback.
        if (activity == null) {
            // no activity to show the ad in
            return;
        }
        registerAppKey(activity, serverParameter);
        // The Amazon size is always 320x50; the size passed in by mediation is not consulted.
        AdSize adSize = AdSize.SIZE_320x50;
        // The layout is built only on the first request; later requests reuse it and only swap the
        // listener and reload.
        if (adLayout == null) {
            adLayout = new AdLayout(activity, adSize);
            // centered at the bottom
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER | Gravity.BOTTOM);
            adLayout.setLayoutParams(params);
        }
        // A new BannerListener is attached on each request so results reach the mediation listener
        // of that request.
        adLayout.setListener(new BannerListener(this, listener, adLayout));
        AdTargetingOptions targetingOptions = new AdTargetingOptions();
        adLayout.loadAd(targetingOptions);
    }

    /**
     * Registers the Amazon app key, taken from the server parameter or else from the
     * "amazon_id" meta-data entry (after its "amazon_" prefix).
     */
    public static void registerAppKey(Context context, String serverParameter) {
        String amazonKey = serverParameter;
        // Only a null or empty server parameter falls back to the manifest meta-data.
        if (amazonKey == null || amazonKey.length() == 0) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo ai =
                        pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (ai == null) {
                    amazonKey = null;
                } else {
                    String id = ai.metaData.getString("amazon_id");
                    if (id.startsWith("amazon_")) {
                        // For example "amazon_abc" yields the key "abc"; a value without the
                        // prefix yields null.
                        amazonKey = id.substring("amazon_".length());
                    } else {
                        amazonKey = null;
                    }
                }
            } catch (Exception e) {
                // Any failure, including a missing meta-data bundle or a missing entry, leaves the
                // key null, and that null key is still passed to setAppKey below.
                amazonKey = null;
            }
        }
        AdRegistration.amazonAdRegistration.setAppKey(amazonKey);
        Preconditions.check();
        AdRegistration.amazonAdRegistration.enableTesting(false);
        Preconditions.check();
        AdRegistration.amazonAdRegistration.enableLogging(false);
    }

    /**
     * Forwards only the load, dismiss and load-failure events of an Amazon interstitial to the
     * mediation listener; other events keep DefaultAdListener's handling.
     */
    private static class AmazonAdListener extends DefaultAdListener {

        public CustomEventInterstitialListener listener;

        public AmazonAdListener(CustomEventInterstitialListener listener) {
            super(DefaultAdListener.LOGTAG);
            this.listener = listener;
        }

        @Override
        public void onAdLoaded(Ad ad, AdProperties adProperties) {
            listener.onAdLoaded();
        }

        @Override
        public void onAdDismissed(Ad ad) {
            listener.onAdClosed();
        }

        @Override
        public void onAdFailedToLoad(Ad ad, AdError error) {
            listener.onAdFailedToLoad(toErrorCode(error));
        }
    }

    /**
     * NO_FILL maps to 3 and every other error to 0, the no-fill and internal-error codes of
     * Google's AdRequest.
     */
    public static int toErrorCode(AdError error) {
        if (error.getCode() == AdError.ErrorCode.NO_FILL) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        if (adLayout != null) {
            adLayout.destroy();
            adLayout = null;
        }
        interstitialAd = null;
        interstitialListener = null;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter,
            MediationAdRequest request, Bundle customEventExtra) {
        Activity activity = DeviceUtil.getActivity(context);
        if (activity == null) {
            // no activity to show the ad in
            return;
        }
        registerAppKey(activity, serverParameter);
        // Each request builds a new interstitial, replacing any earlier one held here.
        interstitialAd = new InterstitialAd(activity);
        AmazonAdListener adListener = new AmazonAdListener(listener);
        interstitialListener = listener;
        interstitialAd.setListener(adListener);
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Does nothing before a request or after onDestroy; the opening is reported as soon as
        // showAd is called rather than from an Amazon callback.
        if (interstitialAd != null) {
            interstitialAd.showAd();
            interstitialListener.onAdOpened();
        }
    }

}

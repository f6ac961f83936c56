// Stand-in for the Chartboost SDK's static entry point. Caching an interstitial answers "no fill"
// (NO_AD_FOUND) through the delegate, on the main thread; nothing is ever cached or shown.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

public final class Chartboost {
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static ChartboostDelegate getDelegate() {
        return delegate;
    }

    public static boolean hasInterstitial(String location) {
        // Always false here, while the Chartboost SDK answers true once an interstitial for the
        // location has been cached.
        return false;
    }

    public static void cacheInterstitial(final String location) {
        final ChartboostDelegate d = delegate;
        if (d != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    d.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                }
            });
        }
    }

    /**
     * Shows nothing here, unlike the SDK.
     */
    public static void showInterstitial(String location) {
    }
}

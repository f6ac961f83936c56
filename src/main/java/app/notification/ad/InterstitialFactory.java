/*
 * Ad factory whose handles wrap an InterstitialBuilder. create builds an InterstitialAd2, which
 * attaches an InterstitialListener for load, error and close callbacks and starts loading at once.
 * The handle's show picks one of two display paths by its preload flag. When nothing was shown, it
 * reports a close itself, so a caller waiting for the close is not left hanging.
 */
package app.notification.ad;

import android.app.Activity;
import android.content.Context;

import app.interstitial.AdId;
import app.interstitial.AdListener2;
import app.interstitial.InterstitialBuilder;
import app.notification.ad.AdManager.AdHandle;
import app.notification.ad.AdManager.AdType;

import app.common.AppLogger;

import app.ads.AdsUtils;
import app.ads.ShowThrottler;

/**
 * Uses an {@link InterstitialBuilder} to show an interstitial ad.
 */
public class InterstitialFactory implements AdManager.Factory {
    public static final String TAG = InterstitialFactory.class.getSimpleName();
    public final boolean useAdsTime;
    public final AdId adId;

    /**
     * @param adId The adId to be used. If this is null, then an AdId will be chosen based on the
     *             ad type.
     */
    public InterstitialFactory(boolean useAdsTime, AdId adId) {
        // A null adId is accepted, because the handle then picks one by ad type; a
        // non-interstitial adId only logs a warning and is still kept.
        boolean condition = adId == null || adId.interstitial;
        if (!condition) {
            String message = "Not an interstitial adId: %s";
            try {
                // If formatting throws, the unformatted template is logged instead.
                message = String.format("Not an interstitial adId: %s", adId);
            } catch (RuntimeException e) {
            }
            AppLogger.logWarning(message);
        }
        this.useAdsTime = useAdsTime;
        this.adId = adId;
    }

    @Override
    public AdHandle create(Activity activity, AdType adType) {
        return new InterstitialAd2(activity, adType, useAdsTime, adId);
    }

    static class InterstitialAd2 extends AdHandle {
        public final Context context;
        public final InterstitialBuilder interstitial;
        public final boolean preload;

        public InterstitialAd2(Context context, AdType adType, boolean useAdsTime, AdId adId) {
            super(adType);
            this.context = context;
            // preload takes the factory's useAdsTime value.
            this.preload = useAdsTime;
            AdListener2 listener = new InterstitialListener(this);
            InterstitialBuilder builder = InterstitialBuilder.create();
            builder.config.setUnityTag("i_creator");
            builder.setListener(listener);
            this.interstitial = builder;
            // An explicit adId wins; otherwise only the EXIT type gets AdId.EXIT, and other types
            // keep the builder's own default.
            if (adId != null) {
                this.interstitial.setAdId(adId);
            } else if (this.adType == AdType.EXIT) {
                this.interstitial.setAdId(AdId.EXIT);
            }
            this.interstitial.load(this.context);
        }

        @Override
        public void load() {
            interstitial.load(context);
        }

        @Override
        public void show() {
            boolean result;
            // With preload, showing goes through the ads loader under the offerwall throttle.
            // Otherwise it is shown through the builder, with no throttle.
            if (preload) {
                InterstitialBuilder builder = interstitial;
                Context ctx = context;
                result = builder.adsLoader.get().showInterstitial(ctx,
                        ShowThrottler.InstanceHolder.instance.getOfferwallThrottle(),
                        AdsUtils.defaultValue(),
                        null);
            } else {
                result = interstitial.show(context);
            }
            // A false result means nothing was shown, so the handle is closed here as if the ad
            // had been dismissed.
            if (!result) {
                onClosed();
            }
        }
    }
}

/*
 * Adapts a BannerView to the MoPub BaseAd contract. load builds the view, sets a listener that
 * forwards clicks and load results to MoPub's listeners, tags the view and optionally sets its ad
 * id, then hands it to the worker. On a successful load the view is wrapped in a new FrameLayout,
 * which getAdView returns; a failed load or onInvalidate clears that container, so getAdView then
 * returns null.
 */
package com.appbrain.mediation.mopub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.l_2;
import androidx.emoji2.text.g_2;

import com.appbrain.KeepClass;
import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import ui.Dimensions;

import tasks.TaskRunner;
import tasks.Worker;

import ads.AdIdentifier;
import ads.InitTask;
import ads.BannerSourceTask;
import ads.BannerView;
import ads.BannerListener;

/**
 * AppBrain mopub banner mediation adapter.
 */
public class AppBrainBanner extends BaseAd implements KeepClass {

    /**
     * Set only from the load callback: null until a load succeeds, and null again after a failure
     * or onInvalidate.
     */
    public FrameLayout adContainer;

    @Override
    public final boolean checkAndInitializeSdk(Activity launcherActivity,
            AdData adData) {
        // Schedules SDK initialization with the launcher activity and returns false whatever the
        // task does.
        TaskRunner.run(new InitTask(launcherActivity));
        return false;
    }

    @Override
    public final void load(final Context context, AdData adData) {
        final BannerView bannerView = new BannerView(context);
        bannerView.setBannerListener(new BannerListener() {
            @Override
            public final void onClick() {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdClicked();
                }
            }

            @Override
            public final void onLoadFinished(boolean success) {
                if (success) {
                    // Each success creates a new container, so a later load drops the earlier one.
                    adContainer = new FrameLayout(context);

                    Integer width = adData.getAdWidth();
                    Integer height = adData.getAdHeight();
                    // The banner is sized only when both sizes are present; if either is null, for
                    // example a height of 50 with no width, it spans the container width and wraps
                    // its content height.
                    if (width == null || height == null) {
                        adContainer.addView(bannerView,
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT));
                    } else {
                        // Let the banner fill the container sized by the ad data.
                        TaskRunner.run(new g_2(bannerView,
                                BannerView.BannerSize.MATCH_PARENT,
                                BannerView.BannerSize.MATCH_PARENT, 1));

                        // The sizes from the ad data are treated as dp and converted to pixels for
                        // the layout params.
                        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                                Dimensions.dpToPx(width),
                                Dimensions.dpToPx(height)
                        );

                        adContainer.addView(bannerView, adParams);
                    }

                    if (mLoadListener != null) {
                        mLoadListener.onAdLoaded();
                    }
                } else {
                    adContainer = null;
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
                    }
                }
            }
        });
        TaskRunner.run(new BannerSourceTask(bannerView, "mopub"));

        // The extra must be a String or absent; a null or empty value leaves the view without an
        // explicit ad id.
        final String adid = (String) adData.getExtras().get("adid");
        if (!TextUtils.isEmpty(adid)) {
            bannerView.setAdId(AdIdentifier.parse(adid));
        }

        // Queued last, after the listener, the source tag and the optional ad id are set on the
        // view.
        Worker.instance.execute(new l_2(bannerView, 2));
    }

    @Override
    public final View getAdView() {
        return adContainer;
    }

    @Override
    public final void onInvalidate() {
        adContainer = null;
    }

    @Override
    public final String getAdNetworkId() {
        return "";
    }

    @Override
    public final LifecycleListener getLifecycleListener() {
        return null;
    }
}

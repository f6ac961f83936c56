/*
 * Adapts an InterstitialRequest to the MoPub BaseAd contract. load creates the request, tags its
 * source and sets a listener that forwards load, show, click and dismiss events to MoPub's
 * listeners. It then applies an optional ad id and dispatches the load through the worker. show
 * reads the context and request that load stored, so it needs an earlier load with no onInvalidate
 * in between. Any failure in show is reported as UNSPECIFIED.
 */
package com.appbrain.mediation.mopub;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.appbrain.KeepClass;
import com.mopub.common.LifecycleListener;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.BaseAd;
import com.mopub.mobileads.MoPubErrorCode;

import core.InterstitialPresenter;
import core.RemoteConfig;

import tasks.TaskRunner;
import tasks.Worker;

import ads.AdIdentifier;
import ads.InitTask;
import ads.InterstitialRequest;
import ads.InterstitialLoadTask;
import ads.InterstitialListener;

/**
 * AppBrain mopub interstitial mediation adapter.
 */
public class AppBrainInterstitial extends BaseAd implements KeepClass {
    /**
     * Stored by load so that show can present with the same context.
     */
    public Context context;
    public InterstitialRequest manager;

    @Override
    public final boolean checkAndInitializeSdk(Activity launcherActivity,
            AdData adData) {
        TaskRunner.run(new InitTask(launcherActivity));
        return false;
    }

    @Override
    public final void load(Context context, AdData adData) {

        this.context = context;
        // The local request is fully set up, including its listener, before it is stored in the
        // field.
        InterstitialRequest manager = InterstitialRequest.create();
        manager.settings.setSource("mopub_int");
        manager.setListener(new InterstitialListener() {
            @Override
            public final void onAdLoaded() {
                if (mLoadListener != null) {
                    mLoadListener.onAdLoaded();
                }
            }

            @Override
            public final void onLoadFailed(int reason) {
                // A reason of 1 maps to NETWORK_NO_FILL; any other value, such as 0 or 2, maps to
                // INTERNAL_ERROR.
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadFailed(
                            reason == 1 ?
                                    MoPubErrorCode.NETWORK_NO_FILL : MoPubErrorCode.INTERNAL_ERROR);
                }
            }

            @Override
            public final void onDismissed(boolean userJustClicked) {
                // userJustClicked is ignored, so every dismissal is forwarded the same way.
                if (mInteractionListener != null) {
                    mInteractionListener.onAdDismissed();
                }
            }

            @Override
            public final void onShown() {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdShown();
                }
            }

            @Override
            public final void onClick() {
                if (mInteractionListener != null) {
                    mInteractionListener.onAdClicked();
                }
            }
        });
        this.manager = manager;

        final String adid = (String) adData.getExtras().get("adid");
        if (!TextUtils.isEmpty(adid)) {
            this.manager.setAdId(AdIdentifier.parse(adid));
        }

        // Hand the load to the worker; run it right here if it can't be posted.
        Worker worker = Worker.instance;
        InterstitialLoadTask loadTask = new InterstitialLoadTask(this.manager, context);
        // prepare is called before the worker's handler is read for posting.
        worker.prepare();
        if (!Worker.Dispatcher.tryPost(worker.handler, loadTask)) {
            loadTask.run();
        }
    }

    @Override
    public final void show() {
        try {
            InterstitialRequest manager = this.manager;
            Context context = this.context;
            // Reads the skip setting from remote config, passing 0.0 as the default.
            double skipSetting = RemoteConfig.getDouble("iskip", 0.0);
            ((InterstitialPresenter) manager.presenter.get()).show(context, null, skipSetting, null);
        } catch (Throwable th) {
            // Catching Throwable also covers a show after onInvalidate, where the null request
            // throws a NullPointerException, as well as errors from the presenter.
            if (this.mInteractionListener != null) {
                this.mInteractionListener.onAdFailed(MoPubErrorCode.UNSPECIFIED);
            }
            th.printStackTrace();
        }
    }

    @Override
    public final void onInvalidate() {
        // Only the request is cleared; the stored context stays until the next load.
        this.manager = null;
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

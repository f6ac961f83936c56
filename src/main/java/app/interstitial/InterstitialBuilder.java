package app.interstitial;

import android.content.Context;
import android.util.Log;

import app.common.AppLogger;
import app.ads.AdsUtils;
import app.ads.InterstitialManager;
import app.core.LazyValue;
import app.core.PrefsManager;
import app.core.Provider;

/**
 * Interstitial ad builder.
 */
public class InterstitialBuilder {
    public final InterstitialConfig config;
    public volatile boolean ready = true;
    /**
     * Each builder gets its own loader provider, bound to this builder.
     */
    public final Provider<InterstitialManager> adsLoader = new LazyValue<InterstitialManager>(new InterstitialManagerProvider(this));
    public volatile Runnable pendingRunnable;

    /**
     * Creates an interstitial ad builder, which you can use to specify settings.
     *
     * @return A reference to the builder that was created
     */
    public static InterstitialBuilder create() {
        return new InterstitialBuilder(new InterstitialConfig());
    }

    /**
     * Starts loading the interstitial ad: queued until the preferences are loaded, otherwise
     * directly on the calling thread.
     *
     * @param context A reference to the application context
     * @return A reference to the builder
     */
    public InterstitialBuilder load(Context context) {
        PrefsManager prefsManager = PrefsManager.INSTANCE;
        Runnable runnable = new InitTask(this, context);
        // Initialization is requested before the executor is used.
        prefsManager.ensureInitialized();
        // If the queue declines the task, it runs inline, so a load request is never dropped.
        if (!prefsManager.backgroundQueue.enqueue(runnable)) {
            runnable.run();
        }
        return this;
    }

    /**
     * Passes the context and the default value to the ads loader's showInterstitial and returns its result.
     *
     * @param context A reference to the application context
     * @return The result of the ads loader
     */
    public boolean show(Context context) {
        // Passes null for the second and fourth arguments and the AdsUtils default for the third.
        return adsLoader.get().showInterstitial(context, null, AdsUtils.defaultValue(), null);
    }

    /**
     * Sets the ad id. An id that is not an interstitial id is not set and an error is logged.
     *
     * @param id The ad id
     * @return A reference to the builder
     */
    public InterstitialBuilder setAdId(AdId id) {
        // A null id is accepted and clears adId; only a non-null non-interstitial id is rejected.
        if (id != null && !id.interstitial) {
            String logString = "Cannot set non-interstitial adId " + id + " on InterstitialBuilder. AdId was not set.";
            AppLogger.logError(logString);
            Log.println(Log.ERROR, "AppBrain", logString);
            return this;
        }
        config.adId = id;
        return this;
    }

    /**
     * Sets the listener. Logs an error if a listener was already set.
     *
     * @param adListener The {@link AdListener2} to use
     * @return A reference to the builder
     */
    public InterstitialBuilder setListener(AdListener2 adListener) {
        // Only warns; the new listener replaces the old one either way.
        if (config.getListener() != null) {
            Log.println(Log.ERROR, "AppBrain", "You should only call either setListener() or setFinishOnExit() once");
        }
        config.listener = adListener;
        return this;
    }

    public InterstitialBuilder(InterstitialConfig config) {
        this.config = config;
    }

    public static InterstitialConfig getConfig(InterstitialBuilder builder) {
        return builder.config;
    }
}

package app.interstitial;

import android.content.Context;

/**
 * Passes the context to the builder's ads loader for initialization and preloading.
 */
public class InitTask implements Runnable {
    public final InterstitialBuilder builder;
    public final Context context;

    public InitTask(InterstitialBuilder builder, Context context) {
        this.builder = builder;
        this.context = context;
    }

    @Override
    public void run() {
        // The loader is fetched when the task runs, so its work happens on the executing thread.
        builder.adsLoader.get().initAndPreload(context);
    }
}

/*
 * Runnable that initializes the AppBrainSetup singleton with the stored context when run. The
 * service argument is not kept.
 */
package app.interstitial;

import android.content.Context;

import app.ads.AppBrainSetup;

import com.appbrain.AppBrainService;

public class ContextInitTask implements Runnable {

    public final Context context;

    public ContextInitTask(AppBrainService service, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // This runs on whichever thread executes the task, each time it is run.
        AppBrainSetup.INSTANCE.init(context);
    }
}

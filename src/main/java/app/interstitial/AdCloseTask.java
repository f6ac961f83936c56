/*
 * Runnable that, when AppBrain setup is enabled, destroys its owning AdRequest and then shows that
 * request's viewable. Otherwise it reports false to the completion listener in the settings, if
 * one is set.
 */
package app.interstitial;

import app.ads.AppBrainSetup;

public class AdCloseTask implements Runnable {
    public final AdRequest owner;

    public AdCloseTask(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (AppBrainSetup.INSTANCE.isEnabled()) {
            AdRequest.destroy(this.owner);
            AdRequest.getViewable(owner).show();
        } else {
            // This listener is the one SetAdViewTask stores in the settings.
            CompletionListener closeListener = AdRequest.getSettings(owner).completionListener;
            if (closeListener != null) {
                closeListener.onResult(false);
            }
        }
    }
}

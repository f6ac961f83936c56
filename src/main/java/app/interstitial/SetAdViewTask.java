/*
 * Runnable that stores a CompletionListener in the owning AdRequest's settings. AdCloseTask later
 * calls that listener with false when AppBrain setup is disabled.
 */
package app.interstitial;

import app.ads.AdContainer;

public class SetAdViewTask implements Runnable {
    public final AdRequest owner;
    public final CompletionListener view;

    public SetAdViewTask(AdRequest owner, CompletionListener view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        AdContainer.Settings settings = AdRequest.getSettings(owner);
        settings.completionListener = view;
    }
}

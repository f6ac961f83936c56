/*
 * Forwards lifecycle events to an AdRequest. Resume and pause set its paused flag and, when a
 * viewable exists, resume or pause that viewable; destroy does nothing.
 */
package app.interstitial;

import app.ads.LifecycleRegistry;

public class AdLifecycleObserver implements LifecycleRegistry.LifecycleListener {
    public final AdRequest owner;

    public AdLifecycleObserver(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResume() {
        // The flag is updated even when no viewable exists yet, so a viewable created later can
        // start from the current paused state.
        AdRequest.setPaused(owner, false);
        if (AdRequest.getViewable(owner) != null) {
            AdRequest.getViewable(owner).resume();
        }
    }

    @Override
    public void onPause() {
        AdRequest.setPaused(owner, true);
        if (AdRequest.getViewable(owner) != null) {
            AdRequest.getViewable(owner).pause();
        }
    }

    @Override
    public void onDestroy() {
    }
}

/*
 * Asks the owning load controller's listener to refresh when run, without touching the load state.
 */
package app.ads;

/**
 * Runnable to refresh the interstitial.
 */
public class RefreshRunnable implements Runnable {
    public final LoadController owner;

    public RefreshRunnable(LoadController loadController) {
        this.owner = loadController;
    }

    @Override
    public void run() {
        owner.listener.refresh();
    }
}

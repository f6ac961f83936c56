/*
 * Marks the controller's load state closed before notifying its listener, so onClose already sees
 * the closed state.
 */
package app.ads;

/**
 * Runnable to close the interstitial.
 */
public class CloseRunnable implements Runnable {
    public final LoadController owner;

    public CloseRunnable(LoadController loadController) {
        this.owner = loadController;
    }

    @Override
    public void run() {
        owner.stateBuilder.setClosed(true);
        owner.listener.onClose();
    }
}

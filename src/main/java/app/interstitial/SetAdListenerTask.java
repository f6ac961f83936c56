/*
 * Runnable that passes the stored AdId to setListener on the owning AdRequest's settings when it
 * runs.
 */
package app.interstitial;

public class SetAdListenerTask implements Runnable {

    public final AdRequest owner;
    public final AdId listener;

    public SetAdListenerTask(AdRequest owner, AdId listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        AdRequest.getSettings(owner).setListener(listener);
    }
}

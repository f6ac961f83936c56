/*
 * Runnable that calls hideAt with the stored index on the owning AdRequest's settings once it
 * runs.
 */
package app.interstitial;

public class AdHideTask implements Runnable {
    public final AdRequest owner;

    public final int index;

    public AdHideTask(AdRequest owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        AdRequest.getSettings(owner).hideAt(this.index);
    }
}

/*
 * Runnable that destroys its owning AdRequest through the static AdRequest.destroy, so the
 * destruction can be posted to run later.
 */
package app.interstitial;

public class AdDestroyTask implements Runnable {
    public final AdRequest owner;

    public AdDestroyTask(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdRequest.destroy(this.owner);
    }
}

/*
 * Runnable that applies the stored visibility to its owning AdRequest through the static
 * AdRequest.setVisible when it runs.
 */
package app.interstitial;

public class VisibilityTask implements Runnable {
    public final AdRequest owner;
    public final boolean visible;

    public VisibilityTask(AdRequest owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        AdRequest.setVisible(this.owner, this.visible);
    }
}

/*
 * Runnable that passes the stored height to setHeight on the owning AdRequest's settings when it
 * runs.
 */
package app.interstitial;

public class SetAdHeightTask implements Runnable {
    public final AdRequest owner;
    public final int value;

    public SetAdHeightTask(AdRequest owner, int height) {
        this.owner = owner;
        this.value = height;
    }
    @Override
    public void run() {
        AdRequest.getSettings(owner).setHeight(this.value);
    }
}

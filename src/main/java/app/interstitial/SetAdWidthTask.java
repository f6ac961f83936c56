/*
 * Runnable that passes the stored width to setWidth on the owning AdRequest's settings when it
 * runs.
 */
package app.interstitial;

public class SetAdWidthTask implements Runnable {
    public final AdRequest owner;
    public final int value;

    public SetAdWidthTask(AdRequest owner, int width) {
        this.owner = owner;
        this.value = width;
    }

    @Override
    public void run() {
        AdRequest.getSettings(owner).setWidth(value);
    }
}

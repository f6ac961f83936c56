/*
 * Runnable that passes the stored margin to setMargin on the owning AdRequest's settings when it
 * runs.
 */
package app.interstitial;

public class SetAdMarginTask implements Runnable {
    public final AdRequest owner;
    public final int value;

    public SetAdMarginTask(AdRequest owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        AdRequest.getSettings(owner).setMargin(value);
    }
}

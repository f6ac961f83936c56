/*
 * Runnable that passes the stored value to setDelay on the owning AdRequest's settings when it
 * runs.
 */
package app.interstitial;

public class SetAdDelayTask implements Runnable {
    public final AdRequest owner;
    public final int value;

    /**
     * The id argument is the value later handed to setDelay.
     */
    public SetAdDelayTask(AdRequest owner, int id) {
        this.owner = owner;
        this.value = id;
    }

    @Override
    public void run() {
        AdRequest.getSettings(owner).setDelay(value);
    }
}

/*
 * Runnable that copies two AdState values into the owning AdRequest's settings as stateA and
 * stateB.
 */
package app.interstitial;

import app.ads.AdContainer;

public class SetAdStatesTask implements Runnable {
    public final AdRequest owner;
    public final AdRequest.AdState stateA;
    public final AdRequest.AdState stateB;

    public SetAdStatesTask(AdRequest owner, AdRequest.AdState stateA, AdRequest.AdState stateB) {
        this.owner = owner;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public void run() {
        // The settings are fetched when the task runs, not when it is created, so the states go to
        // whatever settings object the owner holds at that moment.
        AdContainer.Settings settings = AdRequest.getSettings(owner);
        AdRequest.AdState a = this.stateA;
        AdRequest.AdState b = this.stateB;
        settings.stateA = a;
        settings.stateB = b;
    }
}

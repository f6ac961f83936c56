/*
 * Holds an AdRequest as a BannerController listener and declares no callbacks of its own here.
 */
package app.interstitial;

import app.ads.BannerController;

public class AdEventListener implements BannerController.Listener {

    public final AdRequest owner;

    public AdEventListener(AdRequest owner) {
        this.owner = owner;
    }
}

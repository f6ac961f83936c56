/*
 * Runnable that writes a flag and a text into the owning AdRequest's settings when it runs.
 */
package app.interstitial;

import app.ads.AdContainer;
import app.ads.AdsUtils;

public class SetAdOptionsTask implements Runnable {
    public final AdRequest owner;
    public final boolean flag;
    public final String text;
    public SetAdOptionsTask(AdRequest owner, boolean flag, String text) {
        this.owner = owner;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        AdContainer.Settings settings = AdRequest.getSettings(owner);
        boolean f = this.flag;
        // The text is sanitized with the same routine that InterstitialConfig.setUnityTag uses
        // before it is stored.
        String t = AdsUtils.sanitizeUnityTag(this.text);
        settings.flag = f;
        settings.text = t;
    }
}

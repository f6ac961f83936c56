package app.notification.ad;

import app.notification.ad.AdManager.AdHandle;
import app.notification.ad.AdManager.AdType;

/**
 * An ad handle that counts as loaded right away and closes as soon as it is shown.
 */
public class PreloadedAd extends AdHandle {

    /**
     * Counts as loaded from construction on; show() reports closed right away without displaying
     * anything.
     */
    public PreloadedAd(AdFactory adFactory, AdType adType) {
        super(adType);
        onLoaded();
    }

    @Override
    public void load() {
        onLoaded();
    }

    @Override
    public void show() {
        onClosed();
    }
}

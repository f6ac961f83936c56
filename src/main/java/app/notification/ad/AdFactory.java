package app.notification.ad;

import android.app.Activity;

/**
 * A factory whose ad handles show no ad.
 */
public final class AdFactory implements AdManager.Factory {

    @Override
    public AdManager.AdHandle create(Activity activity, AdManager.AdType type) {
        // Each call returns a new handle that is already loaded and closes as soon as it is shown.
        return new PreloadedAd(this, type);
    }
}

/*
 * Receives the fetched mediation config for an InterstitialManager, and ignores it if the manager
 * is already destroyed. A missing config, or one with no networks, destroys the manager and
 * reports onAdLoaded rather than an error. Otherwise the config id is recorded for the ad, the
 * waterfall is loaded from the config, and the first network is tried.
 */
package app.mediation;

import app.core.BitmapCallback;
import app.notification.proto.mediation.MediationConfig;

public class MediationConfigCallback implements BitmapCallback {
    public final InterstitialManager manager;

    public MediationConfigCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object object) {
        MediationConfig m = (MediationConfig) object;
        if (InterstitialManager.isDestroyed(manager)) {
            return;
        }
        if (m == null || m.getNetworkCount() == 0) {
            // No config, or no networks configured
            manager.destroy();
            InterstitialManager.getListener(manager).onAdLoaded();
        } else {
            MediationEventStore.getInstance().setAdUnitId(InterstitialManager.getAdId(manager), m.id);
            InterstitialManager.getWaterfall(manager).loadWaterfall(m);
            InterstitialManager.loadNext(manager);
        }
    }
}

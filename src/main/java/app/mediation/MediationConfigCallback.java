package app.mediation;

import app.core.BitmapCallback;
import app.notification.network.MediationConfigResponse;

public class MediationConfigCallback implements BitmapCallback {
    public final InterstitialManager manager;

    public MediationConfigCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object object) {
        MediationConfigResponse m = (MediationConfigResponse) object;
        // A manager destroyed while the config request was in flight ignores the response.
        if (InterstitialManager.isDestroyed(manager)) {
            return;
        }
        // Null covers a failed fetch as well as a missing config.
        if (m == null || m.getNetworkCount() == 0) {
            // No config, or no networks configured
            manager.destroy();
            InterstitialManager.getListener(manager).onAdLoaded();
        } else {
            // The ad unit id is recorded before the waterfall is loaded and the first network
            // tried.
            MediationEventStore.getInstance().setAdUnitId(InterstitialManager.getAdId(manager), m.adUnitId);
            InterstitialManager.getWaterfall(manager).loadWaterfall(m);
            InterstitialManager.loadNext(manager);
        }
    }
}

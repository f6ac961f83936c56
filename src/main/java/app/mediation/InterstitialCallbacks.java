/*
 * Relays one network's interstitial events to its InterstitialManager and records each one in the
 * MediationEventStore under the manager's ad id. A load failure sends the manager on to the next
 * network in the waterfall. A failed open or a close destroys the manager. clicked is set by
 * MediatedInterstitial and handed to the listener on close.
 */
package app.mediation;

import app.notification.proto.mediation.AdNetwork;

public class InterstitialCallbacks implements MediatedInterstitial.InterstitialListener {
    public final InterstitialManager manager;
    public final AdNetwork adInfo;
    public boolean clicked;

    public InterstitialCallbacks(InterstitialManager manager, AdNetwork adInfo) {
        this.manager = manager;
        this.adInfo = adInfo;
    }

    public void onLoadFailed(MediationError error) {
        if (error == MediationError.NO_FILL) {
            // After a no fill, later requests no longer use the first pick
            InterstitialManager.setFirstPick(manager, false);
        }
        MediationEventStore.getInstance().recordResult(InterstitialManager.getAdId(manager), adInfo.adType,
                error);
        InterstitialManager.loadNext(manager);
    }

    public void onOpenFailed(MediationError error) {
        MediationEventStore.getInstance().recordResultAndSend(InterstitialManager.getAdId(manager),
                adInfo.adType, error);
        manager.destroy();
    }

    /**
     * Called by InterstitialShowTimeout when an open neither succeeded nor failed in time, so it
     * records a timeout rather than a show.
     */
    public void onShown() {
        MediationEventStore.getInstance().recordTimeout(InterstitialManager.getAdId(manager), adInfo.adType);
    }

    public void onOpened() {
        MediationEventStore.getInstance().recordShown(InterstitialManager.getAdId(manager), adInfo.adType);
        // Notify listener that the ad has now been shown
        InterstitialManager.getListener(manager).onAdPresented();
    }

    public void onClosed() {
        MediationEventStore.getInstance().recordLatencySec(InterstitialManager.getAdId(manager));
        manager.destroy();
        // The listener learns whether the ad was clicked before it was closed.
        InterstitialManager.getListener(manager).onAdClosed(clicked);
    }
}

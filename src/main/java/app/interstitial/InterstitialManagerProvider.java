package app.interstitial;

import app.ads.InterstitialManager;
import app.ads.InterstitialOptions;
import app.ads.ShowThrottler;
import app.core.Provider;

public class InterstitialManagerProvider implements Provider {

    public final ComponentHolder owner;

    public InterstitialManagerProvider(final ComponentHolder owner) {
        this.owner = owner;
    }

    /**
     * Builds a new manager on every call, reading the owner's services twice and the current
     * interstitial throttle from shared settings.
     */
    @Override
    public Object get() {
        return new InterstitialManager(
                new InterstitialOptions(ComponentHolder.getServices(owner)),
                ComponentHolder.getServices(owner).getServiceConfig(),
                ShowThrottler.instance.settings.getInterstitialThrottle(),
                owner.pendingRunnable,
                owner.ready);
    }
}

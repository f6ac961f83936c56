package app.interstitial;

import app.ads.InterstitialManager;
import app.ads.InterstitialOptions;
import app.ads.ShowThrottler;
import app.core.Provider;

public class InterstitialManagerProvider implements Provider {

    public final InterstitialBuilder owner;

    public InterstitialManagerProvider(final InterstitialBuilder owner) {
        this.owner = owner;
    }

    /**
     * Builds a new manager on every call, from the owner's config and listener and the current
     * interstitial throttle from shared settings.
     */
    @Override
    public Object get() {
        return new InterstitialManager(
                new InterstitialOptions(InterstitialBuilder.getConfig(owner)),
                ShowThrottler.InstanceHolder.instance.getInterstitialThrottle(),
                InterstitialBuilder.getConfig(owner).getListener(),
                owner.pendingRunnable,
                owner.ready);
    }
}

/*
 * Relays each Chartboost SDK callback to the delegate that ChartboostDelegateRegistry.delegates
 * holds for the callback's location string. All eight overrides follow one pattern: look up the
 * location in the shared static map, then, if a delegate is found, call the same method on it with
 * the same arguments. This lets several per-location delegates share the single delegate slot the
 * SDK offers. A callback for a location with no registered entry is dropped without any error.
 */
package app.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * A ChartboostDelegate that forwards the call to the delegate registered in
 * {@link ChartboostDelegateRegistry}.
 */
public class ChartboostDelegateForwarder extends ChartboostDelegate {

    @Override
    public void didCacheInterstitial(String location) {
        // The map is keyed by the exact location string. A delegate registered under another
        // spelling of the same location will not be found.
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        // With no entry for this location the event is ignored, so a cache that completes before
        // registration goes unreported.
        if (delegate != null) {
            delegate.didCacheInterstitial(location);
        }
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didCacheRewardedVideo(location);
        }
    }

    @Override
    public void didClickInterstitial(String location) {
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didClickInterstitial(location);
        }
    }

    @Override
    public void didCloseInterstitial(String location) {
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didCloseInterstitial(location);
        }
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        // Lookup works as in the other callbacks; only the location picks the target.
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            // The reward amount is passed through unchanged, with no checks.
            delegate.didCompleteRewardedVideo(location, reward);
        }
    }

    @Override
    public void didDismissInterstitial(String location) {
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didDismissInterstitial(location);
        }
    }

    @Override
    public void didDisplayInterstitial(String location) {
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didDisplayInterstitial(location);
        }
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // The SDK's error value is forwarded as-is; mapping it to a mediation error is left to the
        // target delegate.
        ChartboostDelegate delegate = ChartboostDelegateRegistry.delegates.get(location);
        if (delegate != null) {
            delegate.didFailToLoadInterstitial(location, error);
        }
    }
}

/*
 * Turns Chartboost interstitial callbacks into MediatedInterstitial events on the listener, which
 * every handler casts to that type, so the callback passed in must implement it. The adapter's
 * loading flag is read and written through static accessors on
 * ChartboostAppBrainInterstitialAdapter. A close that arrives while loading is still pending can
 * then be reported as a failed load. Cache success and load failure both clear the flag.
 */
package app.chartboost;

import app.mediation.MediatedInterstitial;
import app.mediation.MediationError;

import com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

/**
 * Forwards Chartboost interstitial callbacks to the given listener.
 */
public class ChartboostInterstitialListener extends ChartboostDelegate {

    public final ChartboostAppBrainInterstitialAdapter adapter;
    public final AppBrainInterstitialAdapter.InterstitialCallback listener;

    public ChartboostInterstitialListener(ChartboostAppBrainInterstitialAdapter adapter,
            AppBrainInterstitialAdapter.InterstitialCallback listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void didCacheInterstitial(String location) {
        // The flag is cleared before onLoaded, so a later close is reported as onClosed rather
        // than as a failure.
        ChartboostAppBrainInterstitialAdapter.setLoading(adapter, false);
        ((MediatedInterstitial) listener).onLoaded();
    }

    @Override
    public void didClickInterstitial(String location) {
        ((MediatedInterstitial) listener).onClicked();
    }

    @Override
    public void didCloseInterstitial(String location) {
        // A close while the flag is still set means no ad ever loaded, so it becomes
        // onFailed(ERROR) and the flag is reset.
        if (ChartboostAppBrainInterstitialAdapter.isLoading(adapter)) {
            ChartboostAppBrainInterstitialAdapter.setLoading(adapter, false);
            ((MediatedInterstitial) listener).onFailed(MediationError.ERROR);
        } else {
            ((MediatedInterstitial) this.listener).onClosed();
        }
    }

    @Override
    public void didDismissInterstitial(String location) {
        ((MediatedInterstitial) this.listener).onClosed();
    }

    @Override
    public void didDisplayInterstitial(String location) {
        ((MediatedInterstitial) this.listener).onOpened();
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        ChartboostAppBrainInterstitialAdapter.setLoading(adapter, false);
        MediationError mediationError = MediationError.ERROR;
        // Only NO_AD_FOUND maps to NO_FILL; every other error, including a null one, stays ERROR.
        if (error == CBError.CBImpressionError.NO_AD_FOUND) {
            mediationError = MediationError.NO_FILL;
        }
        ((MediatedInterstitial) listener).onFailed(mediationError);
    }
}

// Stand-in for Chartboost ChartboostDelegate: the callbacks the SDK reports to; all empty.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Callbacks a subclass overrides to hear of interstitial and rewarded-video events; each does
 * nothing unless overridden.
 */
public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }

    public void didCloseInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didCacheRewardedVideo(String location) {
    }

    public void didCompleteRewardedVideo(String location, int reward) {
    }
}

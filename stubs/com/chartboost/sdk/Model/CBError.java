// Stand-in for Chartboost CBError: the error kinds a failed interstitial load reports.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        INTERNAL, NO_AD_FOUND
    }
}

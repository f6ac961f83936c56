/*
 * Forwards install referrer broadcasts to Google Analytics' CampaignTrackingReceiver, rewriting a
 * referrer without any "utm_" parameter into campaign form on a copied intent.
 */
package vw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class FixedAnalyticsReceiver extends BroadcastReceiver {
    
    public final CampaignTrackingReceiver trackingReceiver = new CampaignTrackingReceiver();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer != null && !referrer.contains("utm_")) {
            // The copy leaves the caller's intent unchanged.
            intent = new Intent(intent);
            // For example "abc" becomes "utm_source=other&utm_medium=abc&utm_campaign=abc".
            referrer =
                    "utm_source=other&utm_medium=" + referrer + "&utm_campaign=" + referrer;
            intent.putExtra("referrer", referrer);
        }
        trackingReceiver.onReceive(context, intent);
    }
}

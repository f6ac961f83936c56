// Stand-in for Google Analytics (Play-services analytics) CampaignTrackingReceiver: keeps the
// campaign referrer of each broadcast it is handed and sends nothing.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public static final List<String> referrers = Collections.synchronizedList(new ArrayList<String>());

    @Override
    public void onReceive(Context context, Intent intent) {
        referrers.add(intent.getStringExtra("referrer"));
    }
}

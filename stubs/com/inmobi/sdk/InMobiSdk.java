// Stand-in for the InMobi SDK entry point: init does nothing; there is no network.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    public static void init(Context context, String accountId, JSONObject consent) {
    }
}

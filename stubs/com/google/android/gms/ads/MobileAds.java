// Stand-in for Google Mobile Ads (Play-services ads) MobileAds: initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}

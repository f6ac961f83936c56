// Stand-in for an internal logger of the Play-services ads SDK (not available as a package).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbae {
    public static void zzc(String message, Throwable tr) {
        Log.e("Ads", message, tr);
    }
}

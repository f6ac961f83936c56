// Stand-in for an internal task registry of the Play-services ads SDK (not available as a package).
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public final class zzdtn {
    private static final Map<String, zzbuy> tasks = new HashMap<>();

    public static synchronized void zza(zzbuy task, String tag) {
        tasks.put(tag, task);
    }
}

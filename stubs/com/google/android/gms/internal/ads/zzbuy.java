// Stand-in for an internal task holder of the Play-services ads SDK (not available as a package).
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class zzbuy {
    public final Object target;
    public final Executor executor;

    public zzbuy(Object target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }
}

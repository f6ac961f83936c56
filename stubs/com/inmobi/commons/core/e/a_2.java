// Stand-in for the InMobi SDK's crash report record (the SDK's graph does not resolve in plain Maven).
package com.inmobi.commons.core.e;

public class a_2 {
    public final Throwable throwable;

    public a_2(Throwable throwable) {
        this.throwable = throwable;
    }
}

// Stand-in for the InMobi SDK's crash reporter (the SDK's graph does not resolve in plain Maven).
// It keeps the reports it is given; nothing is sent.
package com.inmobi.commons.core.a;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    private static final a_2 instance = new a_2();
    public final List<com.inmobi.commons.core.e.a_2> reports = new ArrayList<>();

    public static a_2 a() {
        return instance;
    }

    public synchronized void a(com.inmobi.commons.core.e.a_2 report) {
        reports.add(report);
    }
}

// Stand-in for Google Analytics (Play-services analytics) Tracker: keeps every hit it is sent,
// each with the values set on the tracker, and sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Tracker {
    public final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private final Map<String, String> values = new HashMap<String, String>();

    Tracker() {
    }

    public void enableExceptionReporting(boolean enable) {
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(values);
        hit.putAll(params);
        hits.add(hit);
    }
}

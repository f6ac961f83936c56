/*
 * Forwards screen views and events to a Google Analytics tracker, doing all of the work on its own
 * "analyt" handler thread. The constructor posts startTracking, which loads up to five custom
 * dimensions, creates the tracker and schedules a one-time install referrer event 30 seconds
 * later; hits posted afterwards queue behind it, so the tracker exists when they run. Each event
 * hit is started by newHitBuilder and so carries the current dimensions. UpdateChecker triggers
 * periodicFlush to rebuild the dimensions, and a referrer callback reports when the market
 * referrer arrives.
 */
package ads.banner;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;

import app.common.AppLogger;
import app.core.AppProperties;
import app.core.UpdateChecker;

import cmn.ReferrerReceiver;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Analytics tracker.
 */
public class GoogleAnalyticsTracker implements Analytics.AnalyticsListener {

    /**
     * One custom dimension to attach to hits: its index, 1 to 5, and its value.
     */
    private static class CustomDimension {
        public int index;
        public String value;
    }
    public final String analyticsId;
    public final Handler handler;
    public final long startTime;
    public final Runnable periodicFlush;
    /**
     * A value here for an index takes priority over the saved preference for that index in
     * loadDimensions.
     */
    public final SparseArray<String> customDimensions = new SparseArray<>();

    public Tracker tracker;
    /**
     * Set once the install referrer has been sent or found already sent, so later checks return at
     * once.
     */
    public boolean referrerTracked;

    /**
     * Rebuilt and read only in work posted to the analytics thread, which keeps access to it on
     * one thread.
     */
    public final List<CustomDimension> dimensions = new ArrayList<>();

    /**
     * Sets up the tracker and attaches a listener for the market referrer.
     */
    public GoogleAnalyticsTracker() {
        Bundle metaData = AppProperties.get().metaData;
        analyticsId = metaData == null ? null : metaData.getString("analytics_id");
        startTime = SystemClock.elapsedRealtime();
        // Runs when the referrer receiver gets a referrer and reports a separate "market_ref"
        // event whose value is the milliseconds since this tracker was built.
        ReferrerReceiver.setOnReceivedRunnable(() -> {
            String referrer = ReferrerReceiver.retrieve();
            final long diff = SystemClock.elapsedRealtime() - startTime;
            GoogleAnalyticsTracker.this.handler.post(() -> {
                Tracker tracker = GoogleAnalyticsTracker.this.tracker;
                HitBuilders.EventBuilder builder = newHitBuilder();
                builder.set("&ec", "market_ref");
                builder.set("&ea", "received");
                builder.set("&el", referrer);
                builder.setValue(diff);
                tracker.send(builder.build());
            });
        });
        // A dedicated thread keeps tracker setup, preference reads and hit sending off the
        // callers' threads.
        HandlerThread analyticsThread = new HandlerThread("analyt");
        analyticsThread.start();
        handler = new Handler(analyticsThread.getLooper());
        // This reloads the dimensions on the analytics thread. startTracking, which runs there,
        // registers it with UpdateChecker, so it is set before that is posted.
        periodicFlush = () -> handler.post(this::loadDimensions);
        handler.post(this::startTracking);
    }

    /**
     * Example: a loaded dimension 2 with value "a" is added as field "&cd2" = "a".
     */
    public final HitBuilders.EventBuilder newHitBuilder() {
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();

        for (CustomDimension customDimension : dimensions) {
            int index = customDimension.index;
            String value = customDimension.value;
            builder.set("&cd" + index, value);
        }
        return builder;
    }

    public final void startTracking() {
        loadDimensions();

        UpdateChecker.addPendingCallback(periodicFlush);
        GoogleAnalytics instance = GoogleAnalytics.getInstance(AppLogger.getContext());
        // Queued hits are dispatched every 30 seconds.
        instance.setLocalDispatchPeriod(30);
        tracker = instance.newTracker(analyticsId);
        tracker.enableExceptionReporting(true);
        handler.postDelayed(this::trackInstallReferrer, 30000);
    }

    public final void loadDimensions() {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(AppLogger.getContext());
        // Cleared first so a reload replaces the previous list instead of adding to it.
        dimensions.clear();
        for (int i = 0; i < 5; i++) {
            String dimension = customDimensions.get(i + 1);
            if (dimension != null) {
                CustomDimension custom = new CustomDimension();
                custom.index = i + 1;
                custom.value = dimension;
                dimensions.add(custom);
            } else {
                // Otherwise find what has been written to the preferences.
                int dimenid = i + 1;
                // A saved value is split on commas and its second field is used, e.g. "x,abc"
                // gives "abc"; an empty preference skips the index.
                String pref = prefs.getString("ana_cust" + dimenid, "");
                if (pref.length() > 0) {
                    // Only do if the dimension has a non empty value.
                    String[] parts = pref.split(",");
                    CustomDimension custom = new CustomDimension();
                    custom.index = dimenid;
                    custom.value = parts[1];
                    dimensions.add(custom);
                }
            }
        }
    }

    /**
     * Sends one "market_install" event per install, built from the referrer's utm parameters, and
     * records that in preferences so later launches skip it.
     */
    public final void trackInstallReferrer() {
        if (referrerTracked) {
            return;
        }
        String referrer = ReferrerReceiver.retrieve();
        if (referrer == null) {
            referrer = "null";
        }
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(AppLogger.getContext());

        if (prefs.getBoolean("cmn.reftracked", false)) {
            // Already tracked, so don't do it again.
            referrerTracked = true;
            return;
        }
        try {
            // A referrer encoded as a whole shows its separators as "%26" with no "&", so it is
            // decoded once before splitting, e.g. "a%3D1%26b%3D2" becomes "a=1&b=2".
            if (referrer.contains("%26") && !referrer.contains("&")) {
                try {
                    referrer = URLDecoder.decode(referrer, "UTF-8");
                } catch (Throwable e) {
                    // ignore and use original referrer
                }
            }
            // Process each key=value pair.
            String term = "";
            String medium = null;
            String source = null;
            // Stays -1, the event's no-value marker, unless a numeric "rowindex" is present.
            int rowIndex = -1;
            for (String pair : referrer.split("&")) {
                // Pairs without exactly one "=", such as "a" or "a=b=c", are skipped.
                String[] kv = pair.split("=");
                if (kv.length != 2) {
                    continue;
                }
                if ("utm_campaign".equals(kv[0])) {
                    source = kv[1];
                } else if ("rowindex".equals(kv[0])) {
                    try {
                        rowIndex = Integer.parseInt(kv[1]);
                    } catch (NumberFormatException e) {
                    }
                } else if ("utm_term".equals(kv[0])) {
                    term = URLDecoder.decode(kv[1], "UTF-8").replace("+", " ");
                } else if ("utm_content".equals(kv[0])) {
                    // utm_content and utm_term overwrite each other, so whichever comes later in
                    // the referrer wins.
                    term = kv[1];
                } else if ("utm_medium".equals(kv[0])) {
                    medium = kv[1];
                }
            }
            if (TextUtils.isEmpty(term) && medium != null) {
                term = medium;
            }
            String category;
            String action;
            String label;
            // Example: "utm_campaign=spring&utm_medium=cpc&rowindex=3" gives action "spring",
            // label "cpc" and value 3; without utm_campaign the action is "none" and the label is
            // the whole referrer.
            if (source == null) {
                category = "market_install";
                action = "none";
                label = referrer;
            } else {
                category = "market_install";
                action = source;
                label = term;
                if (term.startsWith("pname:")) {
                    action = "packageName";
                }
            }
            Tracker tracker = this.tracker;
            HitBuilders.EventBuilder builder = newHitBuilder();
            builder.set("&ec", category);
            builder.set("&ea", action);
            builder.set("&el", label);
            builder.setValue(rowIndex);
            tracker.send(builder.build());
        } catch (Throwable th) {
            // URLDecoder throws IllegalArgumentException
        }
        // Reached even when parsing or sending threw, so a failed attempt is still marked as done.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("cmn.reftracked", true);
        editor.apply();
        referrerTracked = true;
    }

    /**
     * Submit a screen view.
     */
    @Override
    public void onScreenView(final String screen) {
        handler.post(() -> {
            HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
            try {
                for (CustomDimension customDimension : dimensions) {
                    int index = customDimension.index;
                    String value = customDimension.value;
                    builder.set("&cd" + index, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // "&cd" is the screen name field; set on the tracker it stays for later hits, while
            // the dimensions go on this screen view hit only.
            tracker.set("&cd", screen);
            tracker.send(builder.build());
        });
    }

    /**
     * Submit a GA event.
     */
    @Override
    public void onEvent(final String category, final String action, final String label,
            final long value) {
        handler.post(() -> {
            Tracker tracker = GoogleAnalyticsTracker.this.tracker;
            HitBuilders.EventBuilder builder = newHitBuilder();
            builder.set("&ec", category);
            builder.set("&ea", action);
            builder.set("&el", label);
            builder.setValue(value);
            tracker.send(builder.build());
        });
    }

}

package ads.banner;

import android.app.Activity;
import android.os.Bundle;

import app.core.AppProperties;
import app.core.IconProvider;
import app.core.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for sending analytics events and screen views. An interface which
 * forwards to classes which support tracking.
 */
public final class Analytics {

    /**
     * Only initialize adds listeners. Without an "analytics_id" string in the app metadata the
     * list stays empty and every event is dropped.
     */
    public static final List<AnalyticsListener> listeners = new ArrayList<>();
    public static GoogleAnalyticsTracker tracker;
    /**
     * This is set only inside the synchronized initialize, so trackers are added at most once.
     */
    public static boolean initialized = false;

    /**
     * Initializes (if required) the class. Adds whatever trackers are available.
     * It is OK to call this method as much as you like.
     */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        Bundle metaData = AppProperties.get().metaData;
        // The tracker is created only when the metadata holds a non-null "analytics_id" string.
        if ((metaData == null ? null : metaData.getString("analytics_id")) != null) {
            tracker = new GoogleAnalyticsTracker();
            listeners.add(tracker);
        }
        Preconditions.check();
        initialized = true;
    }

    /**
     * Tracks a screen view for an activity unless its state is being restored.
     *
     * @param activity the activity to track.
     * @param savedInstanceState the saved instance state passed into onCreate.
     */
    public static void trackActivityScreen(Activity activity, Bundle savedInstanceState) {
        // Don't send screen views when the state is restored.
        if (savedInstanceState == null) {
            // The screen name is the class's simple name after a slash; e.g. class MainActivity
            // gives "/MainActivity".
            StringBuilder screen = new StringBuilder("/");
            screen.append(activity.getClass().getSimpleName());
            sendScreenView(screen.toString());
        }
    }

    /**
     * Tracks a screen view for a fragment unless it reports being restored.
     *
     * @param fragment the fragment to track.
     */
    public static void trackFragmentScreen(IconProvider fragment) {
        // Screen views are skipped when the fragment reports being restored, as with activities.
        if (!fragment.isRestored()) {
            StringBuilder screen = new StringBuilder("/");
            screen.append(fragment.getClass().getSimpleName());
            sendScreenView(screen.toString());
        }
    }

    public static void sendScreenView(String screen) {
        // Each send calls initialize first, so callers never need to initialize before sending.
        initialize();
        for (AnalyticsListener listener : listeners) {
            listener.onScreenView(screen);
        }
    }

    /**
     * Sends an Analytics event.
     * @param category event category, e.g. ads
     * @param action the action done to the event, e.g. show
     * @param label the label of the thing being clicked or touched, e.g. the ad vendor
     * @param value the value of the event, if any, otherwise -1.
     */
    public static void sendEvent(String category, String action, String label, long value) {
        initialize();
        for (AnalyticsListener listener : listeners) {
            listener.onEvent(category, action, label, value);
        }
    }

    /**
     * A listener which listens for events and screen views.
     */
    public interface AnalyticsListener {

        /**
         * Called when there is a screen view.
         *
         * @param screen path name of the screen.
         */
        void onScreenView(String screen);

        /**
         * Called when there is an event for analytics.
         *
         * @param category event category, e.g. ads
         * @param action the action done to the event, e.g. show
         * @param label the label of the thing being clicked or touched, e.g. the ad vendor
         * @param value the value of the event, if any, otherwise -1.
         */
        void onEvent(String category, String action, String label, long value);

    }

}

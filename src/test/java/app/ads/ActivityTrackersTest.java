package app.ads;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.core.PreferenceStore;

import com.appspot.swisscodemonkeys.libbald.BaldGalleryActivity;
import com.appspot.swisscodemonkeys.libbald.Wait;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The SDK's trackers follow the app's activities from the SDK's start: a resumed activity counts
 * session time, the app going to the background stores that time and when it left (for the
 * comeback interstitial), and an activity started again clears the latter.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackersTest {

    @Test
    public void startedAndResumedActivityIsRecordedByTheTrackers() {
        // The SDK starts once a process, and each test has an Application of its own: start it
        // for this one as the application's start does.
        Application app = RuntimeEnvironment.getApplication();
        AppInitializer.firstRun = true;
        AppBrainSetup.INSTANCE.initialized = false;
        LifecycleRegistry.instance = null;
        AppInitializer.initialize(app);
        SessionTracker session = LifecycleRegistry.instance.sessionTracker;
        PreferenceStore prefs = PrefsStore.Holder.INSTANCE.getDefaultPrefs();
        prefs.edit().remove("sest_totta").commit();

        ActivityController<BaldGalleryActivity> gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup();
        Wait.until(() -> resumed(session));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        gallery.pause().stop();

        Wait.until(() -> !resumed(session) && prefs.contains("sest_totta")
                && prefs.getLong("usrcmbtr_timestamp", 0) != 0);
        assertTrue(session.sessionTime >= 5000);

        gallery.restart().resume();
        Wait.until(() -> prefs.getLong("usrcmbtr_timestamp", 0) == 0);
    }

    private static boolean resumed(SessionTracker session) {
        synchronized (session) {
            return session.hasResumedActivities();
        }
    }
}

/*
 * Runs each test against a local VendorServer that serves files from a temporary folder and
 * records the requests it receives. startServer points requests at localhost through the host
 * override and, when the server has its own SSL context, installs that context's socket factory as
 * the JVM-wide HTTPS default; stopServer undoes both and stops the server. startWithStatus writes
 * the status file the server hands out and blocks until the gallery's start-up check has recorded
 * success. hit searches the tracker's recorded hits from a given index onward.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.appspot.swisscodemonkeys.facebook.FacebookAlbumsActivity;
import com.appspot.swisscodemonkeys.libbald.BaldGalleryActivity;
import com.appspot.swisscodemonkeys.libbald.Wait;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import ads.banner.Analytics;
import app.bald.ViewIds;
import app.res.resources.WidgetIds;
import cmn.ExCatchActivity;
import vendor.VendorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's talk with its vendor's own servers, answered by the stand-in server at the code's own
 * test host: the update check the gallery starts, the analytics dimensions it delivers, a crash
 * report the user sends, and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorServerJobsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private String appId;
    private VendorServer server;
    private SSLSocketFactory trusted;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        appId = AppProperties.get().appId;
        Preconditions.hostOverride = "localhost";
        // The server is rooted at the temporary folder, which is where startWithStatus writes the
        // status file, and receives the update checker's server config as text.
        server = VendorServer.start(folder.getRoot(), UpdateChecker.serverConfig.toString());
        // The factory in effect before the test is kept so stopServer can restore it; the default
        // is global and would otherwise carry into later tests.
        trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        if (server.sslContext != null) {
            HttpsURLConnection.setDefaultSSLSocketFactory(server.sslContext.getSocketFactory());
        }
    }

    @After
    public void stopServer() {
        // The factory and the host override are restored before the server stops, so no later test
        // reaches a stopped local server.
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        Preconditions.hostOverride = null;
        server.stop();
    }

    @Test
    public void updateCheckStoresTheValuesAndTellsOfANewerVersion() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        String store = "market://details?id=" + app.getPackageName();
        // A one-element array gives the lambda a slot it can write, since a lambda cannot assign a
        // local variable.
        boolean[] ran = new boolean[1];
        Runnable callback = () -> ran[0] = true;
        // The callback is registered before the first check so that check runs it; the finally
        // block removes it so it cannot fire in later tests.
        UpdateChecker.addPendingCallback(callback);
        try {
            // Newer: the dialog, whose update button opens the store page.
            BaldGalleryActivity activity = startWithStatus(prefs, "currentVersion='2' updateId='1' update='" + store
                    + "' text='Version 2 is out'/><keyvalue key='scmset' value='on'");
            // This status counts as newer, so the check shows a dialog with the status text, and
            // the keyvalue element is stored in the default preferences under its key.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Version 2 is out", shadowOf(dialog).getMessage().toString());
            assertEquals("on", prefs.getString("scmset", null));
            assertTrue(ran[0]);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work the button click queued before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());

            // Not newer: nothing.
            startWithStatus(prefs, "currentVersion='1' updateId='2' update='" + store + "' text='Still 1'");
            // The latest dialog is still the same object, so no second dialog opened for the
            // status that is not newer.
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(notifications).size());

            // Not newer with a message: a notification that opens the same page.
            startWithStatus(prefs, "currentVersion='1' notificationId='1' update='" + store
                    + "' notificationTitle='News' text='Try the beards'");
            // A notification appears instead of a dialog; its pending intent must wrap the same
            // store link, and no new dialog follows.
            Notification notification = shadowOf(notifications).getAllNotifications().get(0);
            assertEquals("Try the beards", shadowOf(notification).getContentText().toString());
            assertEquals(store, shadowOf(notification.contentIntent).getSavedIntent().getDataString());
            assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            UpdateChecker.removePendingCallback(callback);
        }
    }

    @Test
    public void screensAndEventsReachAnalyticsWithTheDimensionsOfTheUpdateCheck() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The tracker is created asynchronously, so the test waits until both the holder and its
        // inner tracker exist.
        Wait.until(() -> Analytics.tracker != null && Analytics.tracker.tracker != null);
        Tracker tracker = Analytics.tracker.tracker;
        // Hits recorded earlier in the process are skipped by passing this count to hit as the
        // starting index.
        int before = tracker.hits.size();

        // The ana_cust2 value is 'tag,beta'; the later hits must carry beta, the part after the
        // comma, as custom dimension &cd2.
        BaldGalleryActivity gallery = startWithStatus(prefs, "currentVersion='1'/><keyvalue key='ana_cust2' value='tag,beta'");
        gallery.findViewById(ViewIds.button_facebook).performClick();
        // The button only records a started intent; building the albums activity from that intent
        // is what sends its screen view.
        Robolectric.buildActivity(FacebookAlbumsActivity.class, shadowOf(gallery).getNextStartedActivity()).setup();

        // The two screen views and the button's event, the latter two with the check's dimension.
        Wait.until(() -> hit(tracker, before, "&t", "screenview", "&cd", "/FacebookAlbumsActivity") != null);
        assertNotNull(hit(tracker, before, "&t", "screenview", "&cd", "/BaldGalleryActivity"));
        assertEquals("beta", hit(tracker, before, "&ec", "warp", "&el", "facebook").get("&cd2"));
        assertEquals("beta", hit(tracker, before, "&t", "screenview", "&cd", "/FacebookAlbumsActivity").get("&cd2"));
    }

    @Test
    public void sentCrashReportReachesTheServerAndIsDeleted() throws Exception {
        // While this manager is installed, a call to System.exit throws SecurityException instead
        // of stopping the JVM; finally restores the previous manager.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            // Calling the default handler directly runs the app's crash handling, which starts the
            // report activity and then exits; reaching fail would mean no exit was attempted.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                    new IllegalStateException("boom"));
            fail("the process should have ended");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(previous);
        }
        // The crash handling started the report activity from the application; building it from
        // that intent gives the screen with the send button.
        Intent started = shadowOf(app).getNextStartedActivity();
        ExCatchActivity dialog = Robolectric.buildActivity(ExCatchActivity.class, started).setup().get();

        dialog.findViewById(cmn.R.id.excatch_send_button).performClick();

        assertTrue(dialog.isFinishing());
        // The upload runs in the background, so the test waits until the store no longer holds the
        // report before reading what the server received.
        Wait.until(() -> !CrashReportStore.hasReports());
        List<VendorServer.Request> posts = server.received("POST", "/" + appId + ".crash");
        assertEquals(1, posts.size());
        // The body is form-encoded as trace= followed by the value; stripping the prefix and
        // URL-decoding yields the stack trace, which must name the thrown exception and its
        // message.
        String trace = URLDecoder.decode(posts.get(0).body.substring("trace=".length()), "UTF-8");
        assertTrue(trace, trace.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void feedbackFromTheRatingDialogReachesTheServer() throws Exception {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        // The value is int seconds since the epoch, set 4 times 86400 seconds (four days) in the
        // past, so that the back press below opens the rating dialog.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 86400).apply();
        // A full back press, key down then key up, opens the dialog; idling lets it appear before
        // it is fetched.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        ((RatingBar) dialog.findViewById(WidgetIds.feedback_ratingbar)).setRating(2);
        ((EditText) dialog.findViewById(WidgetIds.feedback_feedback)).setText("Too dark ");
        // The expected body shows the rating as 2.0 and the message trimmed before form encoding:
        // 'Too dark ' arrives as msg=Too+dark.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Wait.until(() -> !server.received("POST", "/" + appId + ".feedback").isEmpty());
        assertEquals("feedback=2.0&msg=Too+dark", server.received("POST", "/" + appId + ".feedback").get(0).body);
    }

    /** Puts this app's entry into the status file and starts the gallery, whose check reads it. */
    private BaldGalleryActivity startWithStatus(SharedPreferences prefs, String info) throws Exception {
        // The template appends '/>' after info, so info may close the info element early and add
        // sibling elements: "currentVersion='1'/><keyvalue key='ana_cust2' value='tag,beta'" ends
        // as a complete keyvalue element.
        Files.write(new File(folder.getRoot(), appId + ".xml").toPath(), ("<status><info package='"
                + app.getPackageName() + "' " + info + "/></status>").getBytes(StandardCharsets.UTF_8));
        // Removing both timestamps forces a new check at start-up and lets the wait below see when
        // that check, not an earlier one, has finished.
        prefs.edit().remove("lastUpdateCheck").remove("lastFailedCheck").apply();
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        Wait.until(() -> prefs.contains("lastUpdateCheck") || prefs.contains("lastFailedCheck"));
        // A failed check would leave the following asserts testing stale values, so the test stops
        // here.
        assertFalse(prefs.contains("lastFailedCheck"));
        return activity;
    }

    /** The first hit sent to the tracker since {@code from} with the given values, or null. */
    private static Map<String, String> hit(Tracker tracker, int from, String... keysAndValues) {
        // The loop works on a snapshot, so hits added while it runs do not affect it.
        List<Map<String, String>> hits = new ArrayList<Map<String, String>>(tracker.hits);
        for (Map<String, String> hit : hits.subList(from, hits.size())) {
            boolean matches = true;
            // Arguments come as key, value pairs, and every pair must match: ('&t', 'screenview',
            // '&cd', '/X') needs hit.get("&t") to be screenview and hit.get("&cd") to be /X.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                matches &= keysAndValues[i + 1].equals(hit.get(keysAndValues[i]));
            }
            if (matches) {
                return hit;
            }
        }
        return null;
    }

    /** The crash handler ends the process last; this keeps the JVM running the tests alive. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every other permission check passes, so installing this manager changes nothing but
         * exit.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // Throwing turns the handler's final exit into the exception the test catches.
            throw new SecurityException("exit " + status);
        }
    }
}

/*
 * Runs FeedbackDialogs on a bare Activity under a plain Application, so setUp first sets the
 * statics the app's start-up would set. The test makes feedback due through the prefs, shows the
 * dialog, rates, types and confirms, then confirms the review dialog that follows. The main looper
 * is idled after each step so the dialog work runs before the checks.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.RatingBar;

import app.common.AppLogger;
import app.core.AppProperties;
import app.res.resources.WidgetIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate-the-app dialog that GalleryActivity.onBackPressed shows when feedback is due: a high
 * rating copies the text and offers the store. Back on the real gallery screen (exit interstitial,
 * low rating, ads off) is driven in BaldGalleryActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the ad layer alone, without the app's start-up
public class ExitFlowTest {
    private Activity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppLogger.context = app;
        // Without the app's start-up, these statics are set by hand before any dialog code runs.
        AppProperties.instance = new AppProperties(1, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void highRatingCopiesTheTextAndOffersTheStore() {
        // feedback_last_shown holds seconds since the epoch. Setting it 4 × 86400 s, four days,
        // back makes the feedback due.
        prefs.edit().putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 86400).apply();
        assertTrue(FeedbackDialogs.shouldShowFeedback(prefs));

        FeedbackDialogs.showFeedback(activity, new FeedbackDialogs.FeedbackDialog(), true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(WidgetIds.feedback_ratingbar)).setRating(5);
        ((EditText) dialog.findViewById(WidgetIds.feedback_feedback)).setText("Great app ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // One show is counted and feedback_complete is set, so feedback stops being due.
        assertEquals(1, prefs.getInt("feedback_times_shown", 0));
        assertTrue(prefs.getBoolean("feedback_complete", false));
        assertFalse(FeedbackDialogs.shouldShowFeedback(prefs));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is trimmed: "Great app " with its trailing space comes back as "Great
        // app".
        assertEquals("Great app", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(activity.isFinishing());

        // A rating of 5 leads to a second dialog instead of finishing. Its positive button opens
        // the app's own store page and finishes the activity.
        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review != dialog);
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(activity.isFinishing());
    }
}

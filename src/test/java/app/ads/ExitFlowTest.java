package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import app.notification.ad.AdManager;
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
 * Leaving through the exit interstitial (AdMob stand-in: no fill) and the rate-the-app dialog,
 * the two ways GalleryActivity.onBackPressed takes with ads on.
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
        AppProperties.instance = new AppProperties(1, false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void exitInterstitialWithoutFillFinishesTheActivity() {
        AdManager.AdHandle ad = AdManager.createInterstitial(activity, AdManager.AdType.EXIT);
        assertNotNull(ad);
        assertEquals(AdManager.AdType.EXIT, ad.adType);
        shadowOf(Looper.getMainLooper()).idle(); // the stand-in answers "no fill"
        // Freshly installed, so no feedback is due: back shows the interstitial.
        assertFalse(FeedbackDialogs.shouldShowFeedback(prefs));

        boolean shown = AdManager.showInterstitial(activity, ad, new ActivityFinisher(activity));

        assertFalse(shown);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void highRatingCopiesTheTextAndOffersTheStore() {
        prefs.edit().putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 86400).apply();
        assertTrue(FeedbackDialogs.shouldShowFeedback(prefs));

        FeedbackDialogs.showFeedback(activity, new FeedbackDialogs.FeedbackDialog(), true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(WidgetIds.feedback_ratingbar)).setRating(5);
        ((EditText) dialog.findViewById(WidgetIds.feedback_feedback)).setText("Great app ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, prefs.getInt("feedback_times_shown", 0));
        assertTrue(prefs.getBoolean("feedback_complete", false));
        assertFalse(FeedbackDialogs.shouldShowFeedback(prefs));
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Great app", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(activity.isFinishing());

        AlertDialog review = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(review != dialog);
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lowRatingThanksAndFinishes() {
        FeedbackDialogs.showFeedback(activity, new FeedbackDialogs.FeedbackDialog(), true);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // no star yet: stays open
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ((RatingBar) dialog.findViewById(WidgetIds.feedback_ratingbar)).setRating(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs.getBoolean("feedback_complete", false));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}

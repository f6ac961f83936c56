/*
 * Exercises the share chooser with three apps registered in the package manager for ACTION_SEND of
 * image/jpeg. Setup saves a small bitmap through BitmapHelper and captures the chooser intent that
 * ShareUtils.shareImage starts; each test opens a new ShareActivity with that intent. Tests read
 * rows through labels and pick them through click, which idles the main looper afterwards. After
 * each test, InterstitialSetting.clear resets the ad settings and the last offer time so one
 * test's interstitial does not reach the next.
 */
package chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.appbrain.AppBrainActivity;

import app.face.warp.ShareUtils;
import app.notification.ad.InterstitialSetting;
import app.photo.BitmapHelper;
import com.appspot.swisscodemonkeys.libbald.Wait;

/** The share chooser, started with the intent the effect screen's save hands it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ContentImageDecoder.class)
public class ShareActivityTest {
    private Uri picture;
    private Intent chooserIntent;

    @Before
    public void handOverASavedPicture() {
        // Each call registers one app that the package manager returns for ACTION_SEND of
        // image/jpeg.
        installImageApp("com.example.mail", "Mail");
        installImageApp("com.whatsapp", "WhatsApp");
        installImageApp("com.facebook.katana", "Facebook app");
        Activity effect = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap result = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        result.eraseColor(0xffd7a87e);
        picture = BitmapHelper.saveBitmap(effect, result, 95, "bald", "warped");
        // getNextStartedActivity then returns the chooser intent this call started, which the
        // tests reuse.
        ShareUtils.shareImage(effect, picture, "image/jpeg", true);
        chooserIntent = shadowOf(effect).getNextStartedActivity();
    }

    @After
    public void forgetTheInterstitialSetting() throws Exception {
        // set() in one test leaves a preference and a last offer time behind; clearing stops them
        // from reaching later tests.
        InterstitialSetting.clear();
    }

    @Test
    public void listsSaveToGalleryFirstThenTopAppsThenOtherApps() {
        ShareActivity chooser = Robolectric.buildActivity(ShareActivity.class, chooserIntent).setup().get();

        assertEquals("Share with...", ((TextView) chooser.findViewById(R.id.titleText)).getText().toString());
        assertTrue(((ImageView) chooser.findViewById(R.id.previewImage)).getDrawable() != null);
        // Headers appear as rows, and some apps are ranked under Top apps ahead of the rest; one
        // app's row shows a label other than the one registered.
        assertEquals(listOf("Only save to gallery", "Top apps", "WhatsApp", "Facebook", "Other apps", "Mail"), labels(chooser));
    }

    @Test
    public void pickingAnAppStartsItWithThePictureAndRanksItHigherNextTime() throws Exception {
        // The preference chooses the interstitial for this test; set() also resets AdManager so
        // the new value is read.
        InterstitialSetting.set(RuntimeEnvironment.getApplication(), "interstitial_in_app", "appbrain/maybe");
        ShareActivity chooser = Robolectric.buildActivity(ShareActivity.class, chooserIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // past the pause after the start
        // The ad loads asynchronously, so the test waits until its handle is READY before picking
        // an app.
        Wait.until(() -> InterstitialSetting.isReady(chooser.interstitialAd));
        // Finding the row by label keeps the test independent of the row's position.
        click(chooser, labels(chooser).indexOf("Mail"));

        ShadowActivity.IntentForResult started = shadowOf(chooser).getNextStartedActivityForResult();
        shadowOf(chooser).clearNextStartedActivities(); // else the app counts as the next start
        assertEquals(new ComponentName("com.example.mail", "com.example.mail.Send"), started.intent.getComponent());
        assertEquals(Intent.ACTION_SEND, started.intent.getAction());
        assertEquals(picture, started.intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // back from the app: the own interstitial's offer is shown; the ad server sends no offers,
        // so it closes, and after a completed share the chooser closes too
        shadowOf(chooser).receiveResult(started.intent, Activity.RESULT_OK, null);
        // Idling lets the chooser handle the result, record the interstitial time and start the
        // offer screen.
        shadowOf(Looper.getMainLooper()).idle();
        // A nonzero last_interstitial shows the chooser recorded showing the interstitial.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(chooser).getLong("last_interstitial", 0) > 0);
        Intent offer = shadowOf(chooser).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), offer.getComponent().getClassName());
        ActivityController<AppBrainActivity> screen = Robolectric.buildActivity(AppBrainActivity.class, offer).setup();
        // The offer screen closes on its own when it finds no offers; the chooser stays open until
        // that screen is torn down.
        Wait.until(() -> screen.get().isFinishing());
        assertFalse(chooser.isFinishing());
        // Only after the offer screen is destroyed and the looper idles does the chooser finish.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());

        // The picked app now leads Top apps, and Other apps is gone because no app is left for it.
        ShareActivity again = Robolectric.buildActivity(ShareActivity.class, chooserIntent).setup().get();
        assertEquals(listOf("Only save to gallery", "Top apps", "Mail", "WhatsApp", "Facebook"), labels(again));
    }

    @Test
    public void facebookGetsTheLinkAsText() {
        ShareActivity chooser = Robolectric.buildActivity(ShareActivity.class, chooserIntent).setup().get();
        click(chooser, labels(chooser).indexOf("Facebook"));

        Intent started = shadowOf(chooser).getNextStartedActivityForResult().intent;
        // That app is addressed by package and gets the link as text next to the picture.
        assertEquals("com.facebook.katana", started.getPackage());
        assertEquals("http://short.example/bald", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(picture, started.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveToGalleryCopiesThePictureAndCloses() {
        ShareActivity chooser = Robolectric.buildActivity(ShareActivity.class, chooserIntent).setup().get();
        // Row 0 is the save option, per the order checked in the first test.
        click(chooser, 0);

        // A toast confirms the copy, and the chooser finishes at once.
        assertEquals(chooser.getString(R.string.saved_to_gallery), ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
    }

    private static void installImageApp(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Send";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        // The label is set directly, so no resources are needed; the activity name is the package
        // plus .Send, the component the pick test expects.
        info.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), info);
    }

    /** The rows' texts as the list shows them, headers included. */
    private static List<String> labels(ShareActivity chooser) {
        // Rows are built through the adapter rather than read from the screen, so rows not laid
        // out are counted too.
        ListAdapter adapter = ((ListView) chooser.findViewById(R.id.optionList)).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, null);
            TextView text = row.findViewById(R.id.text1);
            // Rows without a text1 view are read from item_title instead.
            labels.add((text != null ? text : (TextView) row.findViewById(R.id.item_title)).getText().toString());
        }
        return labels;
    }

    private static void click(ShareActivity chooser, int position) {
        ListView list = chooser.findViewById(R.id.optionList);
        // performItemClick needs a view for the position, which getView builds; the position
        // doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> listOf(String... items) {
        return java.util.Arrays.asList(items);
    }
}

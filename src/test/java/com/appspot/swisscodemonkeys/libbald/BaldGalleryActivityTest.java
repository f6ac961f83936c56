/*
 * Drives the launcher gallery screen under Robolectric the way a user would. Each test builds
 * BaldGalleryActivity, clicks its buttons, list rows or dialog buttons, and then checks which
 * activity starts next, how many rows the gallery list holds, or whether the screen finishes. The
 * tests share static application state through WarpApplication.paths and WarpApplication.instance,
 * so saveEntry and writePng put files into the folders those paths name before the activity is
 * built. The main looper is idled after key and click events so that posted work runs before the
 * assertions. The @After hook clears the interstitial setting that one test sets.
 */
package com.appspot.swisscodemonkeys.libbald;

import static com.appspot.swisscodemonkeys.libbald.EffectScreen.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import app.ads.AdScreen;
import app.ads.AppInitializer;
import app.ads.ScmFeatProvider;
import app.avatar.hair.BeardPicker;
import app.bald.BaldTemplate;
import app.bald.ButtonTextStyle;
import app.bald.ViewIds;
import app.common.warp.bald.DrawableIds;
import app.core.ImageDownloader;
import app.deform.proto.DeformAction;
import app.deform.proto.EntryProto;
import app.gallery.WarpApplication;
import app.notification.AdTimeState;
import app.notification.ad.InterstitialSetting;
import app.res.resources.WidgetIds;
import com.appbrain.AppBrainActivity;

import vw.SCMView;

/** The launcher (gallery) screen, driven through its views as a user would. */
@RunWith(RobolectricTestRunner.class)
public class BaldGalleryActivityTest {

    /**
     * No activity is built here, so every value checked is state left by the BaldApplication that
     * Robolectric creates before the test.
     */
    @Test
    public void startBuildsTemplateSessionAndFolders() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaldApplication);
        assertTrue(WarpApplication.paths instanceof BaldTemplate);
        assertTrue(WarpApplication.instance.getSession() instanceof BeardPicker);
        assertTrue(new File(WarpApplication.paths.getGalleryDir()).isDirectory());
        assertTrue(new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath()).isDirectory());
        assertFalse(AppInitializer.firstRun);
        assertNotNull(ImageDownloader.getInstance().fetcher.diskCache);
        assertEquals(DrawableIds.bottombar, ScmFeatProvider.backgroundResource);
        assertTrue(ScmFeatProvider.viewFactory instanceof ButtonTextStyle);
    }

    @Test
    public void tempFilesOfASessionAreCleared() throws Exception {
        // Both files go into the bad-results folder as small 4x4 PNGs. Only the name decides which
        // one initDirectories removes.
        File dir = new File(WarpApplication.paths.getBadResultsDir());
        File original = writePng(new File(dir, "original1.jpg"), 4, 4);
        File kept = writePng(new File(dir, "notes.jpg"), 4, 4);
        WarpApplication.instance.initDirectories(); // as start-up does
        assertFalse(original.exists());
        assertTrue(kept.exists());
    }

    @Test
    public void galleryShowsLabelledButtonsAndTheSavedEntriesAndTheExample() throws Exception {
        // The entry is written before the activity is built, so the list's first load can include
        // it.
        saveEntry("warp_1000");
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();

        assertEquals("Choose\na photo", text(activity, ViewIds.pickImage));
        assertEquals("Take a\nphoto", text(activity, ViewIds.camera));
        assertEquals("Photo from\nFacebook", text(activity, ViewIds.button_facebook));
        assertTrue(((ViewGroup) activity.findViewById(ViewIds.AdPlaceHolder)).getChildAt(0) instanceof SCMView);
        ListView list = activity.findViewById(ViewIds.gallery);
        // The list fills after setup, so its count is polled. Two rows means the saved entry plus
        // the example that is always listed; the example test below sees 1 with nothing saved.
        Wait.until(() -> list.getAdapter().getCount() == 2);
        // the saved entry's 4:3 pictures replace the square placeholders
        android.view.View row = row(list, 0);
        // Row 0 is the saved entry, whose images are 320x240. Its pictures count as landscape once
        // they replace the square placeholders, so the wait ends only after they have loaded.
        Wait.until(() -> isLandscape(row, ViewIds.original) && isLandscape(row, ViewIds.warped));
    }

    @Test
    public void pickedImageIsScaledTo640AndOpensTheMarkers() throws Exception {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        activity.findViewById(ViewIds.pickImage).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities(); // else the chooser counts as the next start
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        Intent getContent = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("image/*", getContent.getType());

        // The 1280x960 source makes the scaling visible: 1280 halved gives the 640 width checked
        // below, and 960 would become 480.
        Uri photo = Uri.fromFile(writePng(new File(activity.getCacheDir(), "picked.png"), 1280, 960));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));

        assertMarkerOpened(activity);
        assertEquals(640, WarpApplication.instance.getSession().bitmap.getWidth());
    }

    @Test
    public void takenPhotoGoesThroughTheFileProviderAndOpensTheMarkers() throws Exception {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        activity.findViewById(ViewIds.camera).performClick();

        // The camera intent must carry a content uri from the app's own file provider as
        // EXTRA_OUTPUT, so the camera app can write to it.
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities(); // else the capture counts as the next start
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals(activity.getPackageName() + ".fileprovider", output.getAuthority());

        // the camera app writes its photo through the content uri it was given (closing the
        // ParcelFileDescriptor itself needs java.io opened to Robolectric on this JDK)
        ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(output, "w");
        try (OutputStream out = new FileOutputStream(pfd.getFileDescriptor())) {
            Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result data is null, as a capture with EXTRA_OUTPUT returns. The activity can only
        // find the photo through the uri it handed out, so this checks that the uri is read back.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

        assertMarkerOpened(activity);
        // The 1280-wide JPEG written through the provider ends up as a 640-wide session bitmap,
        // the same as a picked image.
        assertEquals(640, WarpApplication.instance.getSession().bitmap.getWidth());
    }

    @Test
    public void sharedImageOpensTheMarkers() throws Exception {
        // The send intent is passed to buildActivity so that it is the launch intent the activity
        // sees on creation, not a later result.
        Uri photo = Uri.fromFile(writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "shared.png"), 800, 600));
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo);
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class, send).setup().get();

        assertMarkerOpened(activity);
    }

    @Test
    public void faceIntentOpensTheEffectWithTheTutorial() throws Exception {
        Uri photo = Uri.fromFile(writePng(new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png"), 800, 600));
        Intent face = new Intent("com.appspot.swisscodemonkeys.FACE")
                .putExtra("EXTRA_URI_STRING", photo.toString())
                .putExtra("EXTRA_FACE_PARAMS", WarpApplication.paths.effects.get("BALD_GUY").shader.toByteArray());
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class, face).setup().get();

        // waitForStarted from EffectScreen polls for the next started activity, because the effect
        // start follows asynchronous image loading.
        Intent effect = waitForStarted(activity);
        assertEquals(BaldEffectActivity.class.getName(), effect.getComponent().getClassName());
        // Launching through the face intent must ask the effect screen to show its tutorial.
        assertTrue(effect.getBooleanExtra("extra_show_tutorial", false));
    }

    @Test
    public void tappingTheExampleAsksThenOpensTheEffect() throws Exception {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = activity.findViewById(ViewIds.gallery);
        // With nothing saved, the example is the only row.
        Wait.until(() -> list.getAdapter().getCount() == 1);

        // performItemClick needs the laid-out child view. row idles the looper first so that the
        // child exists.
        list.performItemClick(row(list, 0), 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(app.R.string.this_is_just_an_example_image), shadowOf(dialog).getMessage().toString());
        // The positive button accepts the "just an example" notice, and only then is the effect
        // start awaited.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent effect = waitForStarted(activity);
        assertEquals(BaldEffectActivity.class.getName(), effect.getComponent().getClassName());
    }

    @Test
    public void tappingASavedEntryOpensTheEffect() throws Exception {
        saveEntry("warp_2000");
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = activity.findViewById(ViewIds.gallery);
        Wait.until(() -> list.getAdapter().getCount() == 2);

        // Row 0 is the saved entry. No confirmation dialog is clicked here before the effect start
        // is awaited.
        list.performItemClick(row(list, 0), 0, 0);

        Intent effect = waitForStarted(activity);
        assertEquals(BaldEffectActivity.class.getName(), effect.getComponent().getClassName());
    }

    @Test
    public void longPressDeletesASavedEntryAfterYes() throws Exception {
        File entry = saveEntry("warp_3000");
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = activity.findViewById(ViewIds.gallery);
        Wait.until(() -> list.getAdapter().getCount() == 2);

        // saveEntry also writes this hair image into the paint-info folder, and the entry's action
        // names it. Deleting the entry must remove it too.
        File hair = new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath(), "warp_3000_hair.png");
        assertTrue(hair.exists());
        // performLongClick returns true only if a long-click handler consumed the press, so the
        // assert also checks that a handler is attached.
        assertTrue(row(list, 0).performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(app.R.string.really_delete_this_image), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The count falls from 2 to 1, leaving only the example. Then both the entry file and its
        // hair image must be gone.
        Wait.until(() -> list.getAdapter().getCount() == 1);
        assertFalse(entry.exists());
        assertFalse(hair.exists());
    }

    @Test
    public void backShowsTheOwnExitInterstitialAndTheScreenFinishesAfterIt() throws Exception {
        // The exit interstitial is set to always show, so the back press below must lead to the
        // offer screen.
        InterstitialSetting.set(RuntimeEnvironment.getApplication(), "interstitial_exit", "appbrain/always");
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // past the pause after the start
        // Back is pressed only after the interstitial reports ready. Otherwise the gallery would
        // have nothing to show.
        Wait.until(() -> InterstitialSetting.isReady(activity.interstitial));

        pressBack(activity);

        // the SDK's full-screen offer opens; the ad server sends no offers, so it closes and the
        // gallery finishes after it
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getLong("last_interstitial", 0) > 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), started.getComponent().getClassName());
        // Building the SDK's activity from the started intent lets the test run the offer screen
        // itself. The gallery stays open while the offer is merely finishing, and it finishes only
        // after the offer is destroyed and the looper has idled.
        ActivityController<AppBrainActivity> offer = Robolectric.buildActivity(AppBrainActivity.class, started).setup();
        assertTrue(offer.get().state.screen instanceof AdScreen);
        Wait.until(() -> offer.get().isFinishing());
        assertFalse(activity.isFinishing());
        offer.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @After
    public void forgetTheInterstitialSetting() throws Exception {
        // InterstitialSetting is static, so clearing it after every test keeps the always-show
        // setting from leaking into tests that run later.
        InterstitialSetting.clear();
    }

    @Test
    public void backWithFeedbackDueAsksForARatingAndFinishesAfterIt() {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        // feedback_last_shown is stored as seconds since the epoch in an int. Subtracting 4 *
        // 86400 = 345600 seconds sets it four days back, which makes the rating prompt due on the
        // next back press.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 86400).apply();

        pressBack(activity);
        // The back press must open the rating dialog and hold off finishing until the dialog is
        // answered.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        ((RatingBar) dialog.findViewById(WidgetIds.feedback_ratingbar)).setRating(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("feedback_complete", false));
        // After this rating, no activity is started, and the feedback_complete flag is stored
        // before the gallery finishes.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithAdsOffJustFinishes() {
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 86400).apply();
        // AdTimeState.instance is shared static state. adsTime is zeroed only around the back
        // press and restored in finally, so a failing press cannot leave ads switched off for
        // other tests.
        long adsTime = AdTimeState.instance.adsTime;
        AdTimeState.instance.adsTime = 0;
        try {
            pressBack(activity);
        } finally {
            AdTimeState.instance.adsTime = adsTime;
        }
        // Feedback is due here exactly as in the test above, yet with adsTime at 0 no dialog
        // appears and back finishes straight away.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertTrue(activity.isFinishing());
    }

    /** The Back key, down and up. */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back handling may post work, so the looper is idled before callers inspect dialogs or
        // finishing state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isLandscape(android.view.View row, int id) {
        android.graphics.drawable.Drawable picture = ((ImageView) row.findViewById(id)).getDrawable();
        // The intrinsic size of the drawable reflects the loaded picture, so a 320x240 entry gives
        // true and a square placeholder gives false.
        return picture.getIntrinsicWidth() > picture.getIntrinsicHeight();
    }

    /** The laid-out row at a list position. */
    private static android.view.View row(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // getChildAt indexes only the visible children, so the list position is offset by the
        // first visible position. The idle before it lets the layout create the children.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Writes a saved result into the gallery folder the way the save step leaves it. */
    private static File saveEntry(String name) throws Exception {
        File dir = new File(WarpApplication.paths.getGalleryDir());
        Uri original = Uri.fromFile(writePng(new File(dir, name + "_orig.png"), 320, 240));
        Uri warped = Uri.fromFile(writePng(new File(dir, name + "_result.png"), 320, 240));
        // The hair image goes into the paint-info folder rather than beside the entry. The action
        // refers to it only by its file name.
        writePng(new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath(), name + "_hair.png"), 320, 240);
        EntryProto proto = EntryProto.newBuilder()
                .setOriginal(original.toString())
                .setWarped(warped.toString())
                .setFaceParams(WarpApplication.paths.effects.get("BALD_GUY").shader)
                .setAction(DeformAction.newBuilder().setImageName(name + "_hair.png").build())
                .build();
        // The entry file carries the bare name without an extension and holds the serialized
        // EntryProto. Its _orig and _result images sit beside it, and their file uris are stored
        // in the proto.
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            proto.writeTo(out);
        }
        return file;
    }

    private static File writePng(File file, int width, int height) throws Exception {
        // The target folder may not exist yet, so it is created first.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd7a87e);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG compression is lossless, so the quality argument 100 has no effect on the
            // output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void assertMarkerOpened(Activity activity) throws Exception {
        // Every image source (pick, capture, share) must end by starting the marker screen.
        Intent marker = waitForStarted(activity);
        assertEquals(BaldMarkerActivity.class.getName(), marker.getComponent().getClassName());
    }

}

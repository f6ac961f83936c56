/*
 * Drives the bald effect screen through its views, with native graphics so pixel reads match what
 * the app draws. Screens are opened either by openPicked (gallery pick, marker screen, proceed
 * dialog) or by openFirstOf (tapping the first gallery entry), and both wait until the activity's
 * sprites exist. Pixel checks compare the session bitmap with a layer or the flattened sprites
 * through differs. swipe sends an eleven-event finger drag, optionally mapped from image to screen
 * coordinates through the head view's matrix. freshSoundPlayer clears the shared SoundPlayer's
 * pool and stream id before each test, so sound checks see only that test's plays.
 */
package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.bald.BaldTemplate;
import app.bald.RawIds;
import app.bald.SoundPlayer;
import app.bald.TutorialController.TutorialState;
import app.bald.ViewIds;
import app.common.warp.bald.DrawableIds;
import app.deform.proto.DeformAction;
import app.deform.proto.EntryProto;
import app.face.warp.DeformOptions;
import app.gallery.WarpApplication;
import app.ui.image.layers.ImageSource;
import chooser.ShareActivity;

/** The effect screen, opened with the picture and intent the gallery hands it, driven through its views. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the checks read pixels the app draws
public class BaldEffectActivityTest {

    @Before
    public void freshSoundPlayer() {
        // one SoundPlayer per process; each test here is a fresh start of the app
        SoundPlayer.INSTANCE.soundPool = null;
        SoundPlayer.INSTANCE.streamId = 0;
    }

    @Test
    public void aPickedPhotoGetsTheBaldHeadOnItsHeadAndAShaveIsShownSavedAndShared() throws Exception {
        BaldEffectActivity activity = openPicked();

        // the bald layer lies on the head: from the outline's top down, never below the mouth
        Bitmap picture = WarpApplication.instance.getSession().bitmap;
        DeformOptions face = WarpApplication.instance.getSession().target;
        // The bald layer's image has the picture's size, so the two can be compared point by
        // point.
        Bitmap bald = ((ImageSource) activity.sprites.getLayer("bald")).image;
        // pointA gives the column and the row the test treats as the top of the head.
        int x = Math.round(face.pointA[0]);
        int top = Math.round(face.pointA[1]);
        // Ten rows under that top the layer must already differ from the picture.
        assertTrue(differs(bald, picture, x, top + 10));
        // Samples every second row and every fourth column of the picture.
        for (int y = 0; y < picture.getHeight(); y += 2) {
            for (int column = 0; column < picture.getWidth(); column += 4) {
                // Outside the head band the layer must match the picture; the 2 rows just above
                // top are left unchecked.
                if (y < top - 2 || y > face.pointB[1] || y > face.mouth[1]) {
                    assertFalse(column + "," + y, differs(bald, picture, column, y));
                }
            }
        }

        // the tutorial shows the bald head for review; with the hair back, a finger across the head
        // shows the bald layer there
        int shaved = top + 30;
        // 30 rows under the top; during the review the flattened picture is bald there.
        assertTrue(differs(activity.sprites.flatten(), picture, x, shaved));
        activity.findViewById(ViewIds.tutorial_yes).performClick();
        activity.findViewById(ViewIds.hair_full).performClick();
        // With the hair back, the flattened picture matches the original at that point.
        assertFalse(differs(activity.sprites.flatten(), picture, x, shaved));
        // Drags from the left ellipse point to the handle's column along that row, given in image
        // coordinates and mapped to the screen.
        swipe(activity.headView, face.ellipseLeft[0], face.handle[0], shaved);
        assertTrue(differs(activity.sprites.flatten(), picture, x, shaved));
        assertNotNull(activity.headView.hairSystem);
        // The razor sound plays through the pool that freshSoundPlayer cleared, so only this
        // test's plays are recorded.
        assertTrue(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(RawIds.razer1));
        // After shaving, the button still reads as it did after the first tap.
        assertEquals(activity.getString(app.R.string.button_hair), text(activity, ViewIds.hair_full));

        // saved and shared with the shave; the chooser offers the app's link to copy
        activity.findViewById(ViewIds.save_and_share).performClick();
        // The chooser starts asynchronously after saving, so the test waits for it.
        Intent chooser = EffectScreen.waitForStarted(activity);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Bitmap saved;
        // The saved image is read back through the content resolver from the send intent's stream
        // URI.
        try (InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertTrue(differs(saved, picture, x, shaved));
        // ShareActivity is built from the chooser intent itself.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, chooser).setup().get();
        TextView attribution = share.findViewById(app.R.id.attribution);
        assertEquals(View.VISIBLE, attribution.getVisibility());
        assertTrue(attribution.getText().toString().endsWith(activity.getString(app.R.string.attribution2)));
        // a finger on the link's words
        Spanned words = (Spanned) attribution.getText();
        // Two characters into the first clickable span, so the touch lands inside the link rather
        // than on its edge.
        int link = words.getSpanStart(words.getSpans(0, words.length(), ClickableSpan.class)[0]) + 2;
        Layout lines = attribution.getLayout();
        int line = lines.getLineForOffset(link);
        // Layout coordinates are relative to the text area, so the padding is added; y is the
        // vertical middle of that line.
        float linkX = attribution.getTotalPaddingLeft() + lines.getPrimaryHorizontal(link);
        float linkY = attribution.getTotalPaddingTop() + (lines.getLineTop(line) + lines.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, so the view reads it as a tap on the link.
        attribution.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, linkX, linkY, 0));
        attribution.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, linkX, linkY, 0));
        // Idles so the toast posted by the tap exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Added to clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the app's replacement URL.
        assertEquals(WarpApplication.paths.replacementUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void everyBarControlLiesInsideTheWindowWithItsWholeLabel() throws Exception {
        BaldEffectActivity activity = openPicked();
        View window = activity.getWindow().getDecorView();
        // Reused for each control's position in the window.
        int[] at = new int[2];
        for (int id : new int[] {ViewIds.beard, ViewIds.hair_full, ViewIds.bad_result, ViewIds.edit_markers, ViewIds.save_and_share, ViewIds.toggle_mute}) {
            View control = activity.findViewById(id);
            control.getLocationInWindow(at);
            String where = activity.getResources().getResourceEntryName(id) + " at " + at[0] + "," + at[1] + " " + control.getWidth() + "x" + control.getHeight();
            // Each control needs a positive width and must lie wholly inside the decor view.
            assertTrue(where, at[0] >= 0 && at[1] >= 0 && control.getWidth() > 0 && at[0] + control.getWidth() <= window.getWidth() && at[1] + control.getHeight() <= window.getHeight());
            if (control instanceof TextView) {
                // each line of the label within the button, broken only between words
                TextView button = (TextView) control;
                Layout label = button.getLayout();
                // The label's laid-out height must fit within the button's height minus its
                // vertical padding.
                assertTrue(where, label.getHeight() <= button.getHeight() - button.getTotalPaddingTop() - button.getTotalPaddingBottom());
                for (int line = 0; line < label.getLineCount(); line++) {
                    assertTrue(where, label.getLineWidth(line) <= label.getWidth());
                    // Each line after the first must follow a whitespace character, so no word is
                    // split across lines.
                    assertTrue(where, line == 0 || Character.isWhitespace(button.getText().charAt(label.getLineStart(line) - 1)));
                }
            }
        }
    }

    @Test
    public void beardButtonPutsTheNextBeardOnThePicture() throws Exception {
        // Without the tutorial extra, the screen opens without the tutorial.
        BaldEffectActivity activity = openExample(false);
        Bitmap before = activity.sprites.flatten();

        activity.findViewById(ViewIds.beard).performClick();

        // The first tap selects beard 0 and caches its layer.
        assertEquals(0, activity.presenter.model.beardIndex);
        assertNotNull(activity.presenter.model.cachedLayer);
        assertFalse(activity.sprites.flatten().sameAs(before));
        activity.findViewById(ViewIds.beard).performClick();
        assertEquals(1, activity.presenter.model.beardIndex);
        // The second beard replaces the first, so there is still one layer.
        assertEquals(1, activity.presenter.beardEffect.layers.size());
    }

    @Test
    public void hairButtonTogglesBetweenBaldAndHair() throws Exception {
        BaldEffectActivity activity = openExample(false);
        Bitmap picture = activity.sprites.flatten();
        assertEquals(activity.getString(app.R.string.button_bald), text(activity, ViewIds.hair_full));

        activity.findViewById(ViewIds.hair_full).performClick();
        assertEquals(activity.getString(app.R.string.button_hair), text(activity, ViewIds.hair_full));
        assertFalse(activity.sprites.flatten().sameAs(picture));

        activity.findViewById(ViewIds.hair_full).performClick();
        assertEquals(activity.getString(app.R.string.button_bald), text(activity, ViewIds.hair_full));
        // After the second tap no sampled pixel of the paint mask is at least half opaque.
        assertEquals(0, countPainted(activity.headView.getPaintBitmap()));
    }

    @Test
    public void muteButtonSilencesTheRazorAndIsRemembered() throws Exception {
        BaldEffectActivity activity = openExample(false);
        // The background's source drawable resource shows which icon is displayed.
        assertEquals(DrawableIds.sound_on, shadowOf(activity.findViewById(ViewIds.toggle_mute).getBackground()).getCreatedFromResId());

        activity.findViewById(ViewIds.toggle_mute).performClick();

        assertEquals(DrawableIds.sound_off, shadowOf(activity.findViewById(ViewIds.toggle_mute).getBackground()).getCreatedFromResId());
        // The muted state is stored as pref_muted in the default shared preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("pref_muted", false));
        swipe(activity.headView);
        assertFalse(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(RawIds.razer1));
        // the next effect screen starts muted
        BaldEffectActivity next = Robolectric.buildActivity(BaldEffectActivity.class, activity.getIntent()).setup().get();
        assertTrue(next.headView.isMuted());
    }

    @Test
    public void tutorialAsksForAReviewThenLeadsToAddingHairAndShaving() throws Exception {
        BaldEffectActivity activity = openExample(true);
        // With the tutorial extra, the screen starts in the REVIEW state.
        assertEquals(TutorialState.REVIEW, activity.presenter.tutorial.state);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tutorial_yes).getVisibility());
        // INVISIBLE hides share during the tutorial but keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.save_and_share).getVisibility());
        assertEquals(activity.getString(app.R.string.tutorial_msg_review), text(activity, ViewIds.tutorial_message));

        activity.findViewById(ViewIds.tutorial_yes).performClick();
        assertEquals(activity.getString(app.R.string.tutorial_msg_add_hair), text(activity, ViewIds.tutorial_message));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.hair_full).getVisibility());

        activity.findViewById(ViewIds.hair_full).performClick();
        assertEquals(activity.getString(app.R.string.tutorial_msg_start_shaving), text(activity, ViewIds.tutorial_message));

        // The first shave ends the tutorial.
        swipe(activity.headView);
        assertEquals(TutorialState.OFF, activity.presenter.tutorial.state);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.save_and_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.tutorial_layer).getVisibility());
        // The tutorial is recorded as seen with the value 1.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("prefTutorialSeen", 0));
    }

    @Test
    public void tutorialNoAsksToAdjustTheMarkers() throws Exception {
        BaldEffectActivity activity = openExample(true);

        activity.findViewById(ViewIds.tutorial_no).performClick();

        assertEquals(activity.getString(app.R.string.tutorial_msg_adjust_markers), text(activity, ViewIds.tutorial_message));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.edit_markers).getVisibility());
        // After No, the yes button is hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.tutorial_yes).getVisibility());
    }

    @Test
    public void editMarkersOpensTheMarkerScreenAndCloses() throws Exception {
        BaldEffectActivity activity = openExample(false);

        activity.findViewById(ViewIds.edit_markers).performClick();

        Intent marker = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaldMarkerActivity.class.getName(), marker.getComponent().getClassName());
        // Opening the marker screen also finishes the effect screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // native BitmapFactory.decodeFile needs java.io opened to Robolectric
    public void aSavedResultComesBackWithItsShave() throws Exception {
        File gallery = new File(WarpApplication.paths.getGalleryDir());
        // A blank 320x240 mask of the same size as the stored pictures.
        Bitmap shave = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // The entry points to the original and the result by file URI, uses the BALD_GUY effect's
        // shader as its face parameters and names the shave image.
        EntryProto entry = EntryProto.newBuilder()
                .setOriginal(Uri.fromFile(writePng(new File(gallery, "warp_5000_orig.png"), picture(320, 240))).toString())
                .setWarped(Uri.fromFile(writePng(new File(gallery, "warp_5000_result.png"), picture(320, 240))).toString())
                .setFaceParams(WarpApplication.paths.effects.get("BALD_GUY").shader)
                .setAction(DeformAction.newBuilder().setImageName("warp_5000_hair.png").build())
                .build();
        // The shave goes under the paint-info path, with the name the entry's action gives.
        writePng(new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath(), "warp_5000_hair.png"), shave);
        // The entry itself is written next to its images under the shared name warp_5000, without
        // an extension.
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "warp_5000"))) {
            entry.writeTo(out);
        }

        // Two gallery entries now, with the saved one first and the example after it.
        BaldEffectActivity activity = openFirstOf(2, false);

        // the stored shave is back on the head, so the button offers the hair back
        assertEquals(activity.getString(app.R.string.button_hair), text(activity, ViewIds.hair_full));
        // Restoring the stored shave does not count as a change to the session.
        assertFalse(activity.presenter.session.modified);
    }

    /**
     * The color painted over the portrait's top rows as hair.
     */
    private static final int HAIR = 0xff3e2723;

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** Whether two pictures of the same size differ clearly at a point. */
    private static boolean differs(Bitmap a, Bitmap b, int x, int y) {
        int p = a.getPixel(x, y), q = b.getPixel(x, y);
        // Sums the absolute red, green and blue differences and ignores alpha; differences of 10,
        // 10 and 5 sum to 25 and count, while 8, 8 and 8 sum to 24 and do not.
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) > 24;
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd7a87e);
        return bitmap;
    }

    private static File writePng(File file, Bitmap bitmap) throws Exception {
        // Creates the parent folders first, because the gallery and paint-info folders may not
        // exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A portrait picked in the gallery, through the marker screen (markers left where they are) to the effect screen. */
    private static BaldEffectActivity openPicked() throws Exception {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        gallery.findViewById(ViewIds.pickImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        // Clears the pick's start so waitForStarted below sees the marker screen's start instead.
        shadowOf(gallery).clearNextStartedActivities();
        // a portrait with dark hair on the top of the head, skin below
        Bitmap portrait = picture(960, 1280);
        // Hair fills the top 400 rows of the 1280-row portrait.
        new Canvas(portrait).drawRect(0, 0, 960, 400, paint(HAIR));
        Uri photo = Uri.fromFile(writePng(new File(gallery.getCacheDir(), "picked.png"), portrait));
        // Hands the file back as the picker's result.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        BaldMarkerActivity markers = Robolectric.buildActivity(BaldMarkerActivity.class, EffectScreen.waitForStarted(gallery)).setup().get();
        markers.findViewById(ViewIds.next_button).performClick();
        // Idles so the dialog that Next shows exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // unmoved: proceed
        shadowOf(Looper.getMainLooper()).idle();
        // Built from the intent the marker screen started.
        BaldEffectActivity activity = Robolectric.buildActivity(BaldEffectActivity.class, EffectScreen.waitForStarted(markers)).setup().get();
        // Tests read sprites, which are set only after the picture has loaded.
        Wait.until(() -> activity.sprites != null);
        return activity;
    }

    private static BaldEffectActivity openExample(boolean fromMarkers) throws Exception {
        // Only the example is in the gallery, so one entry is expected.
        return openFirstOf(1, fromMarkers);
    }

    /**
     * Taps the first of the gallery's entries as a user does (the example, always last, asks first)
     * and starts the effect screen with the intent handed on; the marker screen's Next hands the
     * same session on with the tutorial asked for.
     */
    private static BaldEffectActivity openFirstOf(int entries, boolean fromMarkers) throws Exception {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = gallery.findViewById(ViewIds.gallery);
        // Waits until the adapter holds exactly the expected number of entries.
        Wait.until(() -> list.getAdapter().getCount() == entries);
        // Idles so the list's row views exist before getChildAt(0).
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // With one entry the tapped item is the example, which asks first; the positive button
        // confirms.
        if (entries == 1) {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent intent = EffectScreen.waitForStarted(gallery);
        if (fromMarkers) {
            // The gallery's intent is dropped, and the new one carries only extra_show_tutorial.
            intent = new Intent(gallery, BaldEffectActivity.class).putExtra("extra_show_tutorial", true);
        }
        BaldEffectActivity activity = Robolectric.buildActivity(BaldEffectActivity.class, intent).setup().get();
        Wait.until(() -> activity.sprites != null);
        return activity;
    }

    /** One finger across the middle of the picture. */
    private static void swipe(View view) {
        // View coordinates from a quarter to three quarters of the width, at a third of the
        // height, with no matrix.
        swipe(view, view.getWidth() / 4f, view.getWidth() * 3 / 4f, view.getHeight() / 3f, null);
    }

    /** One finger across the picture from one image point to another at the same height. */
    private static void swipe(ShaveHeadView view, float fromX, float toX, float y) {
        // Image points are mapped to screen points with the view's image-to-screen matrix.
        swipe(view, fromX, toX, y, view.getImageToScreenMatrix());
    }

    private static void swipe(View view, float fromX, float toX, float y, Matrix toScreen) {
        long t = SystemClock.uptimeMillis();
        // Eleven events for i from 0 to 10: DOWN at 0, MOVE for 1 to 9, UP at 10, 20 ms apart;
        // from x 100 to 200, step 5 lands at 150.
        for (int i = 0; i <= 10; i++) {
            float[] at = {fromX + i * (toX - fromX) / 10, y};
            if (toScreen != null) {
                toScreen.mapPoints(at);
            }
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, at[0], at[1], 0));
        }
        // Idles so work posted by the touches runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int countPainted(Bitmap mask) {
        int painted = 0;
        // Samples every second pixel in both directions.
        for (int x = 0; x < mask.getWidth(); x += 2) {
            for (int y = 0; y < mask.getHeight(); y += 2) {
                if (Color.alpha(mask.getPixel(x, y)) >= 0x80) { // the anti-aliased rim of a cleared area stays faint
                    painted++;
                }
            }
        }
        return painted;
    }

    private static String text(BaldEffectActivity activity, int id) {
        // Reads the view's current text as a plain string for comparing with string resources.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}

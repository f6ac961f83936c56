package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.bald.BaldTemplate;
import app.bald.RawIds;
import app.bald.SoundPlayer;
import app.bald.TutorialController.TutorialState;
import app.bald.ViewIds;
import app.common.warp.bald.DrawableIds;
import app.deform.proto.DeformAction;
import app.deform.proto.EntryProto;
import app.gallery.WarpApplication;
import app.ui.image.layers.ImageSource;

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
    public void theBaldHeadIsRenderedOverThePicture() throws Exception {
        BaldEffectActivity activity = openExample(false);
        Bitmap picture = WarpApplication.instance.getSession().bitmap;

        assertEquals(null, ShadowToast.getLatestToast());
        assertSame(activity.sprites, activity.headView.getDrawable());
        assertEquals(picture.getWidth(), activity.sprites.getIntrinsicWidth());
        assertSame(activity.presenter.beardEffect.outputBitmap, activity.sprites.getLayer("hair").getBitmap());
        ImageSource bald = (ImageSource) activity.sprites.getLayer("bald");
        assertSame(activity.presenter.renderer.outputBitmap, bald.image);
        assertFalse(bald.image.sameAs(picture)); // the bald head drawn from bald2.warp
        // nothing shaved yet: the screen shows the picture
        assertTrue(activity.sprites.flatten().sameAs(activity.presenter.beardEffect.outputBitmap));
    }

    @Test
    public void swipingShavesTheHeadWithHairParticlesAndTheRazorSound() throws Exception {
        BaldEffectActivity activity = openExample(false);
        Bitmap mask = activity.headView.getPaintBitmap();
        assertEquals(0, countPainted(mask));

        swipe(activity.headView);

        assertTrue(countPainted(mask) > 0);
        assertNotNull(activity.headView.hairSystem);
        assertTrue(shadowOf(SoundPlayer.INSTANCE.soundPool).wasResourcePlayed(RawIds.razer1));
        assertTrue(activity.presenter.session.modified);
        assertEquals(activity.getString(app.R.string.button_hair), text(activity, ViewIds.hair_full));
    }

    @Test
    public void beardButtonPutsTheNextBeardOnThePicture() throws Exception {
        BaldEffectActivity activity = openExample(false);
        Bitmap before = activity.sprites.flatten();

        activity.findViewById(ViewIds.beard).performClick();

        assertEquals(0, activity.presenter.model.beardIndex);
        assertNotNull(activity.presenter.model.cachedLayer);
        assertFalse(activity.sprites.flatten().sameAs(before));
        activity.findViewById(ViewIds.beard).performClick();
        assertEquals(1, activity.presenter.model.beardIndex);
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
        assertEquals(0, countPainted(activity.headView.getPaintBitmap()));
    }

    @Test
    public void muteButtonSilencesTheRazorAndIsRemembered() throws Exception {
        BaldEffectActivity activity = openExample(false);
        assertEquals(DrawableIds.sound_on, shadowOf(activity.findViewById(ViewIds.toggle_mute).getBackground()).getCreatedFromResId());

        activity.findViewById(ViewIds.toggle_mute).performClick();

        assertEquals(DrawableIds.sound_off, shadowOf(activity.findViewById(ViewIds.toggle_mute).getBackground()).getCreatedFromResId());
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
        assertEquals(TutorialState.REVIEW, activity.presenter.tutorial.state);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.tutorial_yes).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.save_and_share).getVisibility());
        assertEquals(activity.getString(app.R.string.tutorial_msg_review), text(activity, ViewIds.tutorial_message));

        activity.findViewById(ViewIds.tutorial_yes).performClick();
        assertEquals(activity.getString(app.R.string.tutorial_msg_add_hair), text(activity, ViewIds.tutorial_message));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.hair_full).getVisibility());

        activity.findViewById(ViewIds.hair_full).performClick();
        assertEquals(activity.getString(app.R.string.tutorial_msg_start_shaving), text(activity, ViewIds.tutorial_message));

        swipe(activity.headView);
        assertEquals(TutorialState.OFF, activity.presenter.tutorial.state);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.save_and_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(ViewIds.tutorial_layer).getVisibility());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("prefTutorialSeen", 0));
    }

    @Test
    public void tutorialNoAsksToAdjustTheMarkers() throws Exception {
        BaldEffectActivity activity = openExample(true);

        activity.findViewById(ViewIds.tutorial_no).performClick();

        assertEquals(activity.getString(app.R.string.tutorial_msg_adjust_markers), text(activity, ViewIds.tutorial_message));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.edit_markers).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(ViewIds.tutorial_yes).getVisibility());
    }

    @Test
    public void editMarkersOpensTheMarkerScreenAndCloses() throws Exception {
        BaldEffectActivity activity = openExample(false);

        activity.findViewById(ViewIds.edit_markers).performClick();

        Intent marker = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaldMarkerActivity.class.getName(), marker.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // native BitmapFactory.decodeFile needs java.io opened to Robolectric
    public void aSavedResultComesBackWithItsShave() throws Exception {
        File gallery = new File(WarpApplication.paths.getGalleryDir());
        Bitmap shave = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        EntryProto entry = EntryProto.newBuilder()
                .setOriginal(Uri.fromFile(writePng(new File(gallery, "warp_5000_orig.png"), picture(320, 240))).toString())
                .setWarped(Uri.fromFile(writePng(new File(gallery, "warp_5000_result.png"), picture(320, 240))).toString())
                .setFaceParams(WarpApplication.paths.effects.get("BALD_GUY").shader)
                .setAction(DeformAction.newBuilder().setImageName("warp_5000_hair.png").build())
                .build();
        writePng(new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath(), "warp_5000_hair.png"), shave);
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "warp_5000"))) {
            entry.writeTo(out);
        }

        BaldEffectActivity activity = openFirstOf(2, false);

        // the stored shave is back on the head, so the button offers the hair back
        assertEquals(activity.getString(app.R.string.button_hair), text(activity, ViewIds.hair_full));
        assertFalse(activity.presenter.session.modified);
    }

    private static Bitmap picture(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd7a87e);
        return bitmap;
    }

    private static File writePng(File file, Bitmap bitmap) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static BaldEffectActivity openExample(boolean fromMarkers) throws Exception {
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
        Wait.until(() -> list.getAdapter().getCount() == entries);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        if (entries == 1) {
            ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent[] started = new Intent[1];
        Wait.until(() -> (started[0] = shadowOf(gallery).getNextStartedActivity()) != null);
        Intent intent = started[0];
        if (fromMarkers) {
            intent = new Intent(gallery, BaldEffectActivity.class).putExtra("extra_show_tutorial", true);
        }
        BaldEffectActivity activity = Robolectric.buildActivity(BaldEffectActivity.class, intent).setup().get();
        Wait.until(() -> activity.sprites != null);
        return activity;
    }

    /** One finger across the middle of the picture. */
    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 3f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, view.getWidth() / 4f + i * view.getWidth() / 20f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, view.getWidth() * 3 / 4f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int countPainted(Bitmap mask) {
        int painted = 0;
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
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}

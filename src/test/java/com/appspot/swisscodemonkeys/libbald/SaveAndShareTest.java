/*
 * Opens the example on the effect screen through EffectScreen, then drives save-and-share and
 * Back. It checks the started intents, the dialogs, and the warp_<digits> entry files written into
 * the gallery directory. Pictures are compared with distance(): the shared image must lie nearer
 * the flattened sprites than the session photo, and the saved original nearer the photo, so no
 * exact pixel match is needed.
 */
package com.appspot.swisscodemonkeys.libbald;

import static com.appspot.swisscodemonkeys.libbald.EffectScreen.openExample;
import static com.appspot.swisscodemonkeys.libbald.EffectScreen.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import app.bald.BaldTemplate;
import app.bald.ViewIds;
import app.deform.proto.EntryProto;
import app.gallery.WarpApplication;
import chooser.ShareActivity;

/** Save and share on the effect screen, and the "save image?" question on Back. */
@RunWith(RobolectricTestRunner.class)
public class SaveAndShareTest {

    @Test
    public void saveAndShareWritesTheEntryAndOpensTheChooserWithTheResult() throws Exception {
        BaldEffectActivity activity = openExample();
        // The session photo before any effect, and below it the flattened sprites as they stand
        // before saving.
        Bitmap photo = WarpApplication.instance.getSession().bitmap;
        Bitmap result = activity.sprites.flatten();
        activity.findViewById(ViewIds.save_and_share).performClick();

        Intent chooser = waitForStarted(activity);
        // The chooser starts ShareActivity and carries the ACTION_SEND intent as its EXTRA_INTENT
        // extra.
        assertEquals(ShareActivity.class.getName(), chooser.getComponent().getClassName());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap sent = load(activity, shared);
        // The sent image must look more like the flattened result than like the photo; distance()
        // tolerates JPEG loss and scaling.
        assertTrue(distance(sent, result) < distance(sent, photo));

        // Exactly one warp_<digits> entry file must exist in the gallery directory after one save.
        File[] entries = entries();
        assertEquals(1, entries.length);
        EntryProto entry;
        try (InputStream in = new FileInputStream(entries[0])) {
            entry = EntryProto.parseFrom(in);
        }
        // The entry's warped field holds the same uri string that was shared, and its original
        // field points to the unchanged photo checked below.
        assertEquals(shared.toString(), entry.warped);
        Bitmap original = load(activity, Uri.parse(entry.original));
        assertTrue(distance(original, photo) < distance(original, result));
        // The paint info file named by the entry's action must exist under the template's paint
        // info path.
        assertTrue(new File(((BaldTemplate) WarpApplication.paths).getPaintInfoPath(), entry.action.imageName).isFile());

        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = gallery.findViewById(ViewIds.gallery);
        // The example and the saved entry.
        Wait.until(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void backAfterAChangeAsksToSaveAndYesSavesThenFinishes() throws Exception {
        BaldEffectActivity activity = openExample();
        // Tapping hair_full changes the picture, so Back asks before leaving.
        activity.findViewById(ViewIds.hair_full).performClick();

        AlertDialog dialog = pressBack(activity);
        assertEquals(activity.getString(app.R.string.save_image_question), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Saving runs off the main thread, so the test waits until the activity finishes.
        Wait.until(activity::isFinishing);
        assertEquals(1, entries().length);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelKeepsTheScreenAndNoFinishesWithoutSaving() throws Exception {
        BaldEffectActivity activity = openExample();
        activity.findViewById(ViewIds.hair_full).performClick();

        AlertDialog dialog = pressBack(activity);
        // The neutral button closes the dialog and keeps the screen; the negative one below
        // finishes without writing an entry.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        pressBack(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, entries().length);
    }

    @Test
    public void backWithoutAChangeJustFinishes() throws Exception {
        BaldEffectActivity activity = openExample();
        // No dialog at all: nothing changed, so Back finishes at once.
        assertNull(pressBack(activity));
        assertTrue(activity.isFinishing());
    }

    private static AlertDialog pressBack(BaldEffectActivity activity) {
        // reset() forgets earlier dialogs, so a null result means Back showed none.
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static File[] entries() {
        return new File(WarpApplication.paths.getGalleryDir()).listFiles((dir, name) -> name.matches("warp_\\d+"));
    }

    private static Bitmap load(android.content.Context context, Uri uri) throws Exception {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** Mean colour difference of two pictures, the first scaled to the second. */
    private static double distance(Bitmap a, Bitmap b) {
        // Scales a to b's size and sums the red, green and blue differences at every fourth pixel
        // in each direction. A 100 x 100 b gives 25 x 25 = 625 samples, each adding 0 to 765, so
        // only results against the same b compare.
        Bitmap scaled = Bitmap.createScaledBitmap(a, b.getWidth(), b.getHeight(), true);
        double sum = 0;
        for (int y = 0; y < b.getHeight(); y += 4) {
            for (int x = 0; x < b.getWidth(); x += 4) {
                int p = scaled.getPixel(x, y), q = b.getPixel(x, y);
                sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q));
            }
        }
        return sum;
    }
}

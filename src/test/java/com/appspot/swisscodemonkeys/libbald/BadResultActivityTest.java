/*
 * Tests the screen that "bad result" opens from an effect screen created by
 * EffectScreen.openExample. openBadResult clicks the button, waits for the start through
 * EffectScreen.waitForStarted and builds the screen from that intent, so each test works on the
 * effect screen's session. The checks compare the screen's two image views with the effect
 * screen's flattened sprites and the session bitmap, read the mail intent wrapped in the share
 * chooser, and follow the edit-markers and OK buttons.
 */
package com.appspot.swisscodemonkeys.libbald;

import static com.appspot.swisscodemonkeys.libbald.EffectScreen.openExample;
import static com.appspot.swisscodemonkeys.libbald.EffectScreen.waitForStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.bald.ViewIds;
import app.gallery.WarpApplication;

/** "Bad result" on the effect screen and the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class BadResultActivityTest {

    @Test
    public void showsTheOriginalWithMarkersAndTheResult() throws Exception {
        BaldEffectActivity effect = openExample();
        // Flattened before the new screen opens, so it is what the effect screen showed at the
        // moment of the click.
        Bitmap shown = effect.sprites.flatten();
        BadResultActivity screen = openBadResult(effect);

        Bitmap result = picture(screen, ViewIds.result);
        // sameAs compares size, configuration and every pixel.
        assertTrue(result.sameAs(shown));
        // The original view shows the session bitmap at its full width.
        assertEquals(WarpApplication.instance.getSession().bitmap.getWidth(), picture(screen, ViewIds.original).getWidth());
    }

    @Test
    public void sendImagesMailsBothPicturesToTheDeveloper() throws Exception {
        BadResultActivity screen = openBadResult(openExample());
        screen.findViewById(ViewIds.send_images).performClick();

        Intent chooser = waitForStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"feedback@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("[Make-me-bald]: Bad result"));
        ArrayList<Uri> images = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Two streams, one for each picture.
        assertEquals(2, images.size());
        assertTrue(images.get(0) != null && images.get(1) != null);
    }

    @Test
    public void editMarkersOpensTheMarkerScreenAndOkCloses() throws Exception {
        BaldEffectActivity effect = openExample();
        BadResultActivity screen = openBadResult(effect);
        screen.findViewById(ViewIds.edit_markers).performClick();
        assertEquals(BaldMarkerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening the marker screen also closes this screen.
        assertTrue(screen.isFinishing());

        // A second bad-result screen from the same effect screen, used for the OK button.
        BadResultActivity again = openBadResult(effect);
        again.findViewById(ViewIds.ok).performClick();
        assertTrue(again.isFinishing());
    }

    private static BadResultActivity openBadResult(BaldEffectActivity effect) throws Exception {
        effect.findViewById(ViewIds.bad_result).performClick();
        // The start may come after the click returns, so waitForStarted waits for it.
        Intent started = waitForStarted(effect);
        assertEquals(BadResultActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(BadResultActivity.class, started).setup().get();
    }

    private static Bitmap picture(BadResultActivity screen, int id) {
        // Expects the view to hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }
}

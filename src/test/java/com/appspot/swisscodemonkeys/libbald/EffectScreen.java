/*
 * Drives the gallery and effect screens under Robolectric the way a user would, and hands the
 * tests the effect activity once its sprites exist. Both helpers poll through Wait, since the
 * screens finish their work on other threads.
 */
package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import app.bald.ViewIds;

/** Opens the effect screen the way a user reaches it: the gallery's example entry, then "use example". */
final class EffectScreen {
    private EffectScreen() {
    }

    static BaldEffectActivity openExample() throws Exception {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ListView list = gallery.findViewById(ViewIds.gallery);
        // The adapter fills in the background; a count of exactly one means only the example entry
        // is listed.
        Wait.until(() -> list.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent effect = waitForStarted(gallery);
        // Robolectric only records started activities, so the effect screen is built here from the
        // recorded intent.
        BaldEffectActivity activity = Robolectric.buildActivity(BaldEffectActivity.class, effect).setup().get();
        Wait.until(() -> activity.sprites != null);
        return activity;
    }

    /** The app works on its own threads and answers on the main looper. */
    static Intent waitForStarted(android.app.Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the array
        // as soon as it appears.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

}

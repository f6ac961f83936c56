/*
 * Writes one value of each supported type through PreferenceStore's chained editor and commits. It
 * then waits until the store's file exists on disk and opens a second store under the same name.
 * Every value must read back, and an unknown key must report absent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PreferenceStoreTest {

    @Test
    public void committedValuesSurviveReload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore store = PreferenceStore.create("test_prefs", context);
        store.edit().putLong("time", 1234567890123L).putInt("count", 7).putBoolean("on", true)
                .putFloat("ratio", 0.5f).putString("name", "bald").commit();

        // The write is posted to the main thread, which hands it to a background thread; the file
        // appears (renamed into place) once it is complete.
        shadowOf(Looper.getMainLooper()).idle();
        // The write finishes on a background thread, so the test polls for the file at most 250
        // times 20 ms, about five seconds, and stops as soon as it exists.
        for (int i = 0; i < 250 && !PreferenceStore.getFile(store).exists(); i++) {
            Thread.sleep(20);
        }

        // Reading through a fresh store, rather than the one that wrote, is what makes this a
        // reload check.
        PreferenceStore reloaded = PreferenceStore.create("test_prefs", context);
        assertEquals(1234567890123L, reloaded.getLong("time", 0L));
        assertEquals(7, reloaded.getInt("count", 0));
        assertTrue(reloaded.getBoolean("on", false));
        assertEquals(0.5f, reloaded.getFloat("ratio", 0f), 0f);
        assertEquals("bald", reloaded.getString("name", null));
        assertFalse(reloaded.contains("missing"));
    }
}

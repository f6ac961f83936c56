package app.notification.ad;

import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;

import app.ads.PrefsStore;

/**
 * Sets the interstitial of a location through its preference (as the update check can), and lets
 * AdManager read the settings again, as a new process does, with no offer shown by an earlier test
 * in this process; clear() after the test.
 */
public final class InterstitialSetting {

    public static void set(Context context, String preference, String value) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(preference, value).commit();
        clear();
    }

    public static void clear() throws Exception {
        Field creators = AdManager.class.getDeclaredField("creators");
        creators.setAccessible(true);
        creators.set(null, null);
        PrefsStore.Holder.instance.getDefaultPrefs().edit().remove("last_offer_time").commit();
    }

    /** Whether the handle has loaded and waits to be shown. */
    public static boolean isReady(AdManager.AdHandle handle) {
        return handle.state == AdManager.AdHandle.State.READY;
    }
}

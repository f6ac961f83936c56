/*
 * Returns an ExtraInfo holding a stored int id plus base64 strings of that int and of a stored
 * long. When neither value is stored, both are derived from the device's ANDROID_ID, or from
 * random digits if that id is null or one of two rejected values, and then committed to the SDK
 * prefs.
 */
package app.core;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import app.common.AppLogger;

import java.util.Random;

/**
 * Returns the stored client id (scmid) together with the base64 representations of it and of its long hash, generating
 * and storing them first if needed.
 */
public class SettingsIdProvider implements Provider {
    public SettingsIdProvider(AppProperties appProperties) {
    }

    @Override
    public Object get() {
        int i = AppProperties.getStoredInt("scmid");
        PreferenceStore sdkPrefs = PrefsManager.INSTANCE.getSdkPrefs();
        long settingsClientId = 0L;
        try {
            settingsClientId = sdkPrefs.getLong("newscmid", 0L);
        } catch (Exception e) {
            // Treated as no stored id
        }
        // Generation runs only when both values are zero; if just one is stored, the other is
        // passed on as zero.
        if (i == 0 && settingsClientId == 0) {
            String id = Settings.Secure.getString(AppLogger.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.equals("9774d56d682e549c") || id.equals("67ef2b122f51423f")) {
                id = "";
            }
            if (id.length() == 0) {
                // It's null or invalid, so generate a random one
                Random random = new Random();
                StringBuilder builder = new StringBuilder();
                for (int i2 = 0; i2 < 16; i2++) {
                    // append(int) writes decimal digits, so each pass adds a number from 97 to
                    // 112, such as "104".
                    builder.append(random.nextInt(16) + 97);
                }
                id = builder.toString();
            }
            i = id.hashCode();
            settingsClientId = AppLogger.hashToLong(id);
            SharedPreferences.Editor edit = PrefsManager.INSTANCE.getSdkPrefs().edit();
            edit.putInt("scmid", i);
            edit.putLong("newscmid", settingsClientId);
            PrefsManager.commitPrefs(edit);
        }
        // The int is written big-endian: i = 0x01020304 gives bytes 01 02 03 04.
        String base64ClientId = Base64.encodeToString(new byte[]{(byte) ((i >> 24) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255),
                (byte) (i & 255)}, 11);
        byte[] bytes = new byte[8];
        for (int j = 0; j < bytes.length; j++) {
            // The long is written lowest byte first: 0x0102 gives 02 01 00 00 00 00 00 00.
            bytes[j] = (byte) ((settingsClientId >> (j * 8)) & 255);
        }
        return new AppProperties.ExtraInfo(i, base64ClientId, Base64.encodeToString(bytes, 11));
    }
}

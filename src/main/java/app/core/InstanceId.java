package app.core;

import android.util.Base64;
import app.util.ViewUtils;

import java.security.SecureRandom;

/** Container class for our instance id which is valid within an install of the app. */
public final class InstanceId {

    public static final LazyValue<String> instanceIdHolder =
            new LazyValue<String>(new InstanceIdSupplier());

    /**
     * Returns the instance ID. If none is stored yet, a new one is generated and saved in the
     * background.
     */
    public static String getInstanceId() {
        String result =
                PrefsManager.INSTANCE.getSdkPrefs().getString(INSTANCE_ID_KEY, (String) null);
        if (result == null) {
            // The format is "2:" plus 9 random bytes in base64. Nine bytes encode to 12 chars with
            // no padding, so the id has 14 chars in all.
            StringBuilder sb = ViewUtils.newBuilderWith("2:");
            byte[] data = new byte[9];
            new SecureRandom().nextBytes(data);
            // 11 is URL_SAFE (8) | NO_WRAP (2) | NO_PADDING (1).
            sb.append(Base64.encodeToString(data, Base64.NO_PADDING | Base64.NO_WRAP | 11));
            result = sb.toString();

            // The id is saved asynchronously. Until the write lands, another direct call may
            // generate a different id, while instanceIdHolder keeps the first one.
            BackgroundTask.executor.execute(new InstanceIdSaver(result));
        }
        return result;
    }

    public static void setInstanceId(final String instanceId) {
        final PreferenceStore preferences = PrefsManager.INSTANCE.getSdkPrefs();
        PrefsManager.commitPrefs(preferences.edit().putString(INSTANCE_ID_KEY, instanceId));
    }

    /** Preference key of the instance id. */
    private static final String INSTANCE_ID_KEY = "prefixed_instance_id_key";
}

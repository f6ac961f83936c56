package app.ads;

import app.common.AppLogger;

import android.provider.Settings;

import app.core.Provider;

/**
 * Supplies a hash of the ANDROID_ID, using a fixed fallback value if it is null.
 */
public class AndroidIdSupplier implements Provider {
  public Object get() {
    String androidId = Settings.Secure.getString(AppLogger.getContext().getContentResolver(),
        Settings.Secure.ANDROID_ID);
    // A fixed fallback keeps the result stable on devices without an ANDROID_ID.
    if (androidId == null) {
      androidId = "testtest";
    }
    // Returns hex text of the hash, not the raw id.
    return Long.toHexString(AppLogger.hashToLong(androidId));
  }

  public AndroidIdSupplier(AppBrainSetup setup) {
  }
}

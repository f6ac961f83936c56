/*
 * Stores the first "referrer" extra it receives in the default shared preferences under REF_KEY;
 * once a value is stored, later broadcasts are ignored, though setReferrer can still overwrite it.
 * After each write the single static onReceived callback, if set, runs on the calling thread.
 */
package cmn;

import app.common.AppLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.PrefsManager;

public class ReferrerReceiver extends BroadcastReceiver {
  public static final String REF_KEY = "cmn.refkey";
  public static Runnable onReceived;

  public static void setOnReceivedRunnable(Runnable runnable) {
    // Setting it a second time only logs a warning and still replaces the earlier runnable.
    if (onReceived != null) {
      AppLogger.logWarning("onReceived can only be set once");
    }
    onReceived = runnable;
  }

  public static String retrieve() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppLogger.getAppContext());
    return prefs.getString(REF_KEY, null);
  }

  public static void setReferrer(String ref) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppLogger.getAppContext());
    PrefsManager.commitPrefs(prefs.edit().putString(REF_KEY, ref));
    if (onReceived != null) {
      onReceived.run();
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    String referrer = intent.getStringExtra("referrer");
    if (referrer != null && retrieve() == null) {
      setReferrer(referrer);
    }
  }
}

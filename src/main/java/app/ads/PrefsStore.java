/*
 * Typed access to the SDK's preference stores, and the writer for settings sent by the server. The
 * getters read internal preferences as strings and fall back to the caller's default when a key is
 * missing or does not parse. Counters, referrer and last-update time live in the SDK preferences.
 * applySettings writes a SettingsUpdate to the external and internal stores through applyEntries,
 * then posts a ConfigRefresher to the main handler.
 */
package app.ads;

import android.content.SharedPreferences;

import app.core.DeviceUtil;
import app.core.PrefsManager;
import app.core.PreferenceStore;
import app.interstitial.AdStringProvider;
import proto.data.SettingEntry;
import proto.data.SettingsUpdate;

import java.util.List;
import java.util.Set;

public class PrefsStore {
  /**
   * When null every key is accepted; otherwise applyEntries writes only keys in this set.
   */
  public static volatile Set<String> allowedKeys;
  public final AdStringProvider updater = new TranslationBridge(this);
  /**
   * Time of the last recorded settings update, read from SDK prefs, or 0 if never saved;
   * applySettings updates the field and the stored value together.
   */
  public volatile long lutTime = PrefsManager.INSTANCE.getSdkPrefs().getLong("remsetlut", 0L);


  public PrefsStore(TranslationBridge bridge) {
  }

  /**
   * For example, a stored "42" returns 42, while "4x" or a missing key returns value.
   */
  public long getLong(String key, long value) {
    String string = PrefsManager.INSTANCE.getInternalPrefs().getString(key, null);
    if (string == null) {
      return value;
    }
    try {
      return Long.parseLong(string);
    } catch (Throwable e) {
      return value;
    }
  }

  public int getInt(String key, int value) {
    String string = PrefsManager.INSTANCE.getInternalPrefs().getString(key, null);
    if (string == null) {
      return value;
    }
    try {
      return Integer.parseInt(string);
    } catch (Throwable e) {
      return value;
    }
  }

  public double getDouble(String key, double value) {
    String string = PrefsManager.INSTANCE.getInternalPrefs().getString(key, null);
    if (string == null) {
      return value;
    }
    try {
      return Double.parseDouble(string);
    } catch (Exception e) {
      return value;
    }
  }

  public String getString(String key, String value) {
    return PrefsManager.INSTANCE.getInternalPrefs().getString(key, value);
  }

  public PreferenceStore getDefaultPrefs() {
    return PrefsManager.INSTANCE.getSdkPrefs();
  }

  /**
   * Read-modify-write: a missing counter counts as 0, so the first call stores 1.
   */
  public final void incrementCounter(String str) {
    PreferenceStore defaultPrefs = PrefsManager.INSTANCE.getSdkPrefs();
    PrefsManager.commitPrefs(defaultPrefs.edit().putInt(str, defaultPrefs.getInt(str, 0) + 1));
  }

  public void setReferrer(String str) {
    PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit().putString("ref", str));
  }

  public String getReferrer() {
    return PrefsManager.INSTANCE.getSdkPrefs().getString("ref", null);
  }

  public void applySettings(SettingsUpdate settings) {
    // && binds before ||, so the external editor opens when a reset is requested or entries are
    // present; clear() takes effect before the puts, so a reset leaves just these entries.
    if (settings.hasExternalReset() && settings.clearExternal || settings.externalEntries.size() > 0) {
      SharedPreferences.Editor editor = PrefsManager.INSTANCE.getExternalPrefs().edit();
      if (settings.hasExternalReset() && settings.clearExternal) {
        editor.clear();
      }
      applyEntries(settings.externalEntries, editor);
      PrefsManager.commitPrefs(editor);
    }
    if (settings.hasInternalReset() && settings.clearInternal || settings.internalEntries.size() > 0) {
      SharedPreferences.Editor editor = PrefsManager.INSTANCE.getInternalPrefs().edit();
      if (settings.hasInternalReset() && settings.clearInternal) {
        editor.clear();
      }
      applyEntries(settings.internalEntries, editor);
      PrefsManager.commitPrefs(editor);
    }
    // Only updates that ask for it move the timestamp.
    if (settings.updateLut) {
      lutTime = System.currentTimeMillis();
      PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit().putLong("remsetlut", lutTime));
    }
    // Posted on every call, even when nothing was written.
    DeviceUtil.mainHandler.post(new ConfigRefresher(this));
  }

  public static void applyEntries(List<SettingEntry> list, SharedPreferences.Editor external) {
    // The volatile set is read once, so one call filters all of its entries against the same key
    // set.
    Set<String> set = allowedKeys;
    for (SettingEntry entry : list) {
      if (set == null || set.contains(entry.key)) {
        // An entry is removed only when its removal field is present and true; every other
        // accepted entry is stored as its string value.
        if (entry.isRemoval() && entry.removal) {
          external.remove(entry.key);
        } else {
          external.putString(entry.key, entry.value);
        }
      }
    }
  }

  /**
   * Holder is initialized on first use of either field; both refer to the same PrefsStore.
   */
  public static class Holder {
    public static final PrefsStore instance = new PrefsStore(null);
    public static final PrefsStore INSTANCE = instance;
  }
}

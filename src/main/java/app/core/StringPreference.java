/*
 * Stores a string preference under its key with a default, and its timestamp goes under key +
 * "_timestamp".
 */
package app.core;

import android.content.SharedPreferences;

public abstract class StringPreference extends CachedPreference<String> {

  public StringPreference(String defValue, String key, long maxAgeMillis) {
    super(key, maxAgeMillis);

    this.defaultValue = defValue;
    this.key = key;
  }

  @Override
  public String readFrom(PreferenceStore prefs) {
    // Returns defaultValue until store() has written the key once.
    return prefs.getString(key, defaultValue);
  }

  @Override
  public void writeTo(SharedPreferences.Editor edit, String newValue) {
    edit.putString(key, newValue);
  }

  public final String defaultValue;
  public final String key;
}

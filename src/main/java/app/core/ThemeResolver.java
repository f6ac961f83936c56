/*
 * Applies the theme chosen in the default shared preferences to an activity. The choice is an
 * index into the static THEMES array, stored as a string under "theme".
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Resolves the app theme - usually from settings.
 */
public class ThemeResolver {

  public final Activity activity;
  public final int themeIndex;

  public ThemeResolver(Activity activity) {
    this.activity = activity;
    this.themeIndex = resolveThemeIndex();
    int themeIndex = this.themeIndex;
    // An index of -1 means THEMES is null or empty, so the activity keeps its own theme.
    if (themeIndex != -1) {
      // setTheme only affects views created after it, so the resolver should run before the
      // activity sets its content.
      activity.setTheme(THEMES[themeIndex]);
    }
  }

  /**
   * @return -1 if no themes are set
   */
  public final int resolveThemeIndex() {
    if (THEMES == null || THEMES.length == 0) {
      return -1;
    }

    // Return the persisted theme.
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    int themeIndex;
    try {
      // The setting is a string, so a non-numeric value falls back to 0.
      themeIndex = Integer.parseInt(prefs.getString("theme", "0"));
    } catch (NumberFormatException ignore) {
      themeIndex = 0;
    }

    // Example: a stored "5" with three themes is out of range and resolves to 0.
    if (themeIndex < 0 || themeIndex >= THEMES.length) {
      themeIndex = 0;
    }

    return themeIndex;
  }

  public static int[] THEMES;
}

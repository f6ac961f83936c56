package com.zalnonex.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cmn.ConfigUpdates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and parses app promotion settings.
 */
public final class AppPromotionSettings {
  // Singleton instance
  private static AppPromotionSettings instance;

  // Settings
  private volatile PromotionConfig config;

  /**
   * Loads once before returning, so config is never null after construction.
   */
  private AppPromotionSettings() {
    ConfigUpdates.addListener(new SettingsReloader(this));
    loadSettings();
  }

  // Replaces the template tags in tpl with the given values.
  static String fillTemplate(String tpl, String target, String src, String camp) {
    // Tags are replaced in this order, so a campaign value containing "__SRC__" is itself replaced
    // by src. A null value throws.
    return tpl.replace("__CAMPAIGN__", camp)
        .replace("__SRC__", src)
        .replace("__TARGET__", target);
  }

  // Gets the singleton instance
  public static synchronized AppPromotionSettings getInstance() {
    if (instance == null) {
      instance = new AppPromotionSettings();
    }
    return instance;
  }

  // Returns a List of app promotions
  public final List getPromotions(Context ctx, String targetPkg, int maxNum, Runnable update) {
    // With no configured apps, an immutable empty list is returned.
    List promos = Collections.emptyList();
    String src = cmn.AppInfo.getInstance().source;
    // The volatile field is read once, so a concurrent reload cannot mix two configs within one
    // call.
    PromotionConfig l = this.config;
    if (!l.apps.isEmpty()) {
      promos = new ArrayList(Math.min(maxNum, l.apps.size()));

      // Fill permutation
      List<Integer> perm = new ArrayList(l.apps.size());
      for (int i = 0; i < l.apps.size(); i++) {
        perm.add(i);
      }
      // Indices are shuffled instead of the list, which leaves the shared config untouched;
      // otherwise config order is kept.
      if (l.selectionMode == SelectionMode.RANDOM) {
        Collections.shuffle(perm);
      }

      for (int i : perm) {
        String pkg;
        PromotedApp au = (PromotedApp) l.apps.get(i);
        // Installed apps are skipped and do not count toward maxNum.
        if (!cmn.Packages.isInstalled(au.packageName)) {
          Promotion ap = new Promotion();
          ap.packageName = au.packageName;
          ap.name = au.name;
          pkg = au.packageName;

          // Fall back to the default image location
          String img = au.imageUrl;
          if (img == null) {
            img = "https://www.promo-images.example/static/" + pkg + ".png";
          }
          ap.imageUrl = img;
          ap.action = new PromotionAction(l, ctx, au, ap, src, targetPkg, update);
          promos.add(ap);
        }
        // This is checked only after an app is handled, so a maxNum of 0 can still return one
        // promotion.
        if (promos.size() >= maxNum) {
          break;
        }
      }
    }
    return promos;
  }

  // Loads the settings from the scm_promotions preference or, failing that, the app config.
  final void loadSettings() {
    PromotionConfig l = new PromotionConfig();

    // The shared preference takes precedence over the app config
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(cmn.ContextHolder.getContext());
    String settings = prefs.getString("scm_promotions", null);
    // An empty preference falls back to the app config; "disabled" in either turns promotions off.
    if (TextUtils.isEmpty(settings)) {
      settings = cmn.AppInfo.getInstance().getSetting("scm_promotions");
    }
    if (TextUtils.isEmpty(settings) || settings.equals("disabled")) {
      settings = null;
    }
    if (!TextUtils.isEmpty(settings)) {
      try {
        JSONObject json = new JSONObject(settings);
        JSONArray apps = json.optJSONArray("apps");
        if (apps != null) {
          for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            String pkg = app.getString("pkg");
            // For example "at/foo" becomes "com.zalnonex.foo" and "scm/bar" becomes
            // "com.appspot.swisscodemonkeys.bar". Only the part after the first slash is used, and
            // other prefixes keep the slash form.
            if (pkg.contains("/")) {
              // Expand short prefixes to full package names
              String[] split = pkg.split("/");
              if (split[0].equals("at")) {
                pkg = "com.zalnonex." + split[1];
              } else if (split[0].equals("scm")) {
                pkg = "com.appspot.swisscodemonkeys." + split[1];
              }
            } else if (!pkg.contains(".")) {
              // A bare name gets the default package prefix.
              pkg = "com.appspot.swisscodemonkeys." + pkg;
            }
            PromotedApp au = new PromotedApp();
            au.name = app.getString("name");
            au.packageName = pkg;
            au.imageUrl = app.optString("img", null);
            au.href = app.optString("href", null);
            au.overlay = app.optString("overlay", null);
            l.apps.add(au);
          }
        }
        // Any other "select" value leaves the selection mode as it is.
        if (json.optString("select", "").equals("random")) {
          l.selectionMode = SelectionMode.RANDOM;
        }
      } catch (JSONException e) {
        // Ignore
      }
    }
    // One volatile write, so readers see either the old or the new config.
    this.config = l;
  }

  // How the apps should be selected
  enum SelectionMode {
    RANDOM, SEQUENTIAL
  }
}

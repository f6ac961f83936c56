/*
 * Immutable, serializable settings for one interstitial display, copied either from an
 * InterstitialConfig or from another instance with new custom analytics. A null config is replaced
 * by a default InterstitialConfig, and a null placement becomes an empty string. getValidAdId
 * drops an ad id that is not marked as interstitial.
 */
package app.ads;

import android.util.Log;

import app.interstitial.AdId;
import app.interstitial.InterstitialConfig;
import app.common.AppLogger;

import java.io.Serializable;

/**
 * Settings for a single interstitial display, copied from an InterstitialConfig.
 */
public class InterstitialOptions implements Serializable {
  public final AdId adId;
  public final String customAnalytics;
  /** The placement an event-driven interstitial is shown for; empty when there is none. */
  public final String placementInfo;

  public final InterstitialConfig.AdType type;
  public final InterstitialConfig.Theme theme;
  public final InterstitialConfig.DisplayMode screenType;

  public InterstitialOptions(InterstitialConfig opts) {
    final InterstitialConfig options = opts == null ? new InterstitialConfig() : opts;
    customAnalytics = options.unityTag;
    placementInfo = options.placement == null ? "" : options.placement;
    type = options.type;
    theme = options.theme;
    screenType = options.displayMode;
    adId = options.adId;
  }

  public InterstitialOptions() {
    this(null);
  }

  /**
   * Copies every field from clone except customAnalytics, which takes the new value.
   */
  public InterstitialOptions(InterstitialOptions clone, String newCustomAnalytics) {
    customAnalytics = newCustomAnalytics;
    placementInfo = clone.placementInfo;
    type = clone.type;
    theme = clone.theme;
    screenType = clone.screenType;
    adId = clone.adId;
  }

  /**
   * A non-interstitial id yields null and is reported both to AppLogger and to logcat at ERROR
   * under the tag AdKit; a null id passes through unchanged.
   */
  public static AdId validateAdId(AdId theAdId) {
    if (theAdId != null && !theAdId.interstitial) {
      String text = "Ad id '" + theAdId + "' is not an interstitial id. Using no ad id instead.";
      AppLogger.log(text);
      Log.println(Log.ERROR, "AdKit", text);
      return null;
    }
    return theAdId;
  }

  /** @return the ad id if it is an interstitial id, or null otherwise */
  public AdId getValidAdId() {
    return validateAdId(adId);
  }

  @Override
  public String toString() {
    return "InterstitialOptions{" + "customAnalytics='"
        + customAnalytics + '\'' + ", type=" + type + ", theme=" + theme + ", screenType="
        + screenType + ", adId=" + adId + '}';
  }
}

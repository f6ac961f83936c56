/*
 * Holds the options for one interstitial in final fields: placement, ad id, type, theme and screen
 * type. They are copied from AdOptions, or from another instance with a new placement. The
 * no-argument constructor copies a default AdOptions.
 */
package appbrain.internal;

import android.util.Log;

import cmn.Assertions;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.AdOptions$ScreenType;
import com.appbrain.AdOptions$Theme;
import com.appbrain.AdOptions$Type;

import java.io.Serializable;

public class InterstitialOptions implements Serializable {
  final String placement;
  final AdId adId;
  final AdOptions$Type type;
  final AdOptions$Theme theme;
  final AdOptions$ScreenType screenType;

  public InterstitialOptions() {
    this(null);
  }

  public InterstitialOptions(InterstitialOptions orig, String placement) {
    this.placement = placement;
    type = orig.type;
    theme = orig.theme;
    screenType = orig.screenType;
    adId = orig.adId;
  }

  public InterstitialOptions(AdOptions options) {
    if (options == null) {
      options = new AdOptions();
    }
    placement = options.placement;
    type = options.type;
    theme = options.theme;
    screenType = options.screenType;
    adId = options.adId;
  }

  /** Ensures that an ad id, if provided, is an interstitial id. */
  public static AdId checkInterstitialId(AdId adId) {
    // A non-interstitial id is logged, reported as a warning and replaced by null, so callers go
    // on with no ad id. A null id passes through unchanged.
    if (adId != null && !adId.isInterstitial) {
      String errorMsg = "Ad id '" + adId + "' is not an interstitial id. "
          + "Using no ad id instead.";
      Assertions.warn(errorMsg);
      Log.e("AppBrain", errorMsg);
      return null;
    }
    return adId;
  }

  public final boolean isSmart() {
    // Both type and theme must be SMART; either one alone is not enough.
    return type == AdOptions$Type.SMART && theme == AdOptions$Theme.SMART;
  }
}

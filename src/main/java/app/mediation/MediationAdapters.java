/*
 * Creates mediation adapters for a network given in an AdNetwork config, and wraps each adapter
 * with its network type. Every wrapper method catches any Throwable from the adapter, logs it at
 * INFO, and returns a neutral result, so adapter errors do not reach callers. It also converts
 * AdId values to AdIdProto and picks which id string of a network to use.
 */
package app.mediation;

import android.content.Context;
import android.util.Log;

import com.appbrain.mediation.AppBrainAppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter;
import com.appbrain.mediation.AppBrainBannerAdapter;
import com.appbrain.mediation.AppBrainInterstitialAdapter;

import app.interstitial.AdId;
import app.notification.proto.mediation.AdIdProto;
import app.notification.proto.mediation.AdNetwork;
import app.util.ViewUtils;

import com.zalnonex.mediation.proto.MediationSdkProto$AdNetwork;

public final class MediationAdapters {
  public static final String TAG = MediationAdapters.class.getSimpleName();

  public static class BannerWrapper {
    public final AppBrainBannerAdapter adapter;
    public final MediationSdkProto$AdNetwork type;

    public BannerWrapper(AppBrainBannerAdapter adapter, MediationSdkProto$AdNetwork type) {
      this.adapter = adapter;
      this.type = type;
    }

    /**
     * The destroy, pause and resume methods all swallow adapter errors after logging them.
     */
    public void destroy() {
      try {
        adapter.onDestroy();
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error destroying banner: ").append(type).append(", ").append(t).toString());
      }
    }

    public void pause() {
      try {
        adapter.onPause();
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error pausing banner: ").append(type).append(", ").append(t).toString());
      }
    }

    public void resume() {
      try {
        adapter.onResume();
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error resuming banner: ").append(type).append(", ").append(t).toString());
      }
    }

    @Override
    public String toString() {
      return type + " adapter (safely wrapped)";
    }
  }

  public static class InterstitialWrapper {
    public final AppBrainInterstitialAdapter adapter;
    public final MediationSdkProto$AdNetwork type;

    public InterstitialWrapper(AppBrainInterstitialAdapter adapter, MediationSdkProto$AdNetwork type) {
      this.adapter = adapter;
      this.type = type;
    }

    public void destroy() {
      try {
        adapter.onDestroy();
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error destroying interstitial: ").append(type).append(", ").append(t).toString());
      }
    }

    /**
     * Returns false only when the request call itself throws. The fill result arrives later
     * through the listener.
     */
    public boolean requestAd(Context context, String adUnitId, AppBrainInterstitialAdapter.InterstitialCallback listener) {
      try {
        adapter.requestInterstitialAd(context, adUnitId, listener);
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error requesting interstitial: ").append(type).append(", ").append(t).toString());
        return false;
      }
      return true;
    }

    /**
     * Returns the adapter's own result, or false if the call throws.
     */
    public boolean show() {
      try {
        return adapter.showInterstitial();
      } catch (Throwable t) {
        Log.println(Log.INFO, "AppBrain", ViewUtils.newBuilderWith("Error showing interstitial: ").append(type).append(", ").append(t).toString());
        return false;
      }
    }
  }

  /**
   * Returns null when the config has no network, when the number is not mapped, or when the
   * adapter class cannot be created.
   */
  public static BannerWrapper createBannerAdapter(AdNetwork config) {
    if (!config.hasNetwork()) {
      return null;
    }
    MediationSdkProto$AdNetwork type = config.getNetwork();
    String adapterClassName = null;
    AppBrainBannerAdapter banner = null;
    // Cases are the networks' wire numbers.
    // Number 1 is built directly. The others load by name and exist only if their class is on the
    // classpath. Number 4 has no banner, and unlisted numbers give null.
    switch (type.getNumber()) {
    case 1:
      banner = new com.appbrain.mediation.AppBrainAppBrainBannerAdapter();
      break;
    case 2:
      adapterClassName = "com.appbrain.mediation.AdMobAppBrainBannerAdapter";
      break;
    case 3:
      adapterClassName = "com.appbrain.facebook.FacebookAppBrainBannerAdapter";
      break;
    case 5:
      adapterClassName = "com.appbrain.inmobi.InMobiAppBrainBannerAdapter";
      break;
    case 6:
      adapterClassName = "com.appbrain.mopub.MoPubAppBrainBannerAdapter";
      break;
    }
    // Only case 1 has already set banner, so reflection runs just for named classes.
    if (banner == null && adapterClassName != null) {
      banner = instantiateAdapter(adapterClassName);
    }
    return banner == null ? null : new BannerWrapper(banner, type);
  }

  /**
   * Returns null in the same cases as the banner version.
   */
  public static InterstitialWrapper createInterstitialAdapter(AdNetwork config) {
    if (!config.hasNetwork()) {
      return null;
    }
    MediationSdkProto$AdNetwork type = config.getNetwork();
    String adapterClassName = null;
    AppBrainInterstitialAdapter interstitial = null;
    // Same number mapping as the banner case, with number 4 added for interstitials.
    switch (type.getNumber()) {
    case 1:
      interstitial = new com.appbrain.mediation.AppBrainAppBrainInterstitialAdapter();
      break;
    case 2:
      adapterClassName = "com.appbrain.mediation.AdMobAppBrainInterstitialAdapter";
      break;
    case 3:
      adapterClassName = "com.appbrain.facebook.FacebookAppBrainInterstitialAdapter";
      break;
    case 4:
      adapterClassName = "com.appbrain.chartboost.ChartboostAppBrainInterstitialAdapter";
      break;
    case 5:
      adapterClassName = "com.appbrain.inmobi.InMobiAppBrainInterstitialAdapter";
      break;
    case 6:
      adapterClassName = "com.appbrain.mopub.MoPubAppBrainInterstitialAdapter";
      break;
    }
    if (interstitial == null && adapterClassName != null) {
      interstitial = instantiateAdapter(adapterClassName);
    }
    return interstitial == null ? null : new InterstitialWrapper(interstitial, type);
  }

  public static AdIdProto convertToProto(AdId adId, AdIdProto.AdType adType) {
    int ordinal = adType.ordinal();
    // Type 0 (INTERSTITIAL) needs an interstitial id, type 1 (BANNER) any other id; no other type
    // is convertible.
    if (ordinal != 0 ? ordinal != 1 || adId.interstitial : !adId.interstitial) {
      return null;
    }
    AdIdProto.Builder builder = AdIdProto.newBuilder();
    builder.setType(adType);
    int id = adId.id;
    builder.setId(id);
    return builder.build();
  }

  public static String selectUrl(AdNetwork mediationAdapter, boolean reportAdClicks) {
    // The alternate id is used only when click reporting is off and the network has one. In every
    // other case the primary id is used.
    return !reportAdClicks && mediationAdapter.hasAlternateId() ? mediationAdapter.alternateId : mediationAdapter.primaryId;
  }

  /**
   * Creates the class through its no-argument constructor, and any Throwable gives null. The cast
   * to T is unchecked, so a class of the wrong type fails at the caller's assignment, not here.
   */
  public static <T> T instantiateAdapter(String classNamem) {
    try {
      return (T) Class.forName(classNamem).newInstance();
    } catch (Throwable t) {
      Log.println(Log.INFO, "AppBrain", "Could not create " + classNamem + ", " + t);
      return null;
    }
  }
}

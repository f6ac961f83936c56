package app.notification.ad;

import android.app.Activity;
import android.text.TextUtils;

import app.notification.ad.AdManager.AdHandle;
import app.notification.ad.AdManager.AdType;

import app.core.Preconditions;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.common.AppLogger;

/**
 * An ad factory for AdMob interstitial ads.
 */
public class AdMobInterstitialFactory implements AdManager.Factory {
  public static final String TAG = AdMobInterstitialFactory.class.getSimpleName();

  public final String adUnitId;

  /**
   * Create an AdMob interstitial factory that loads ads from the given ad unit id.
   * <p/>
   * No ads will be loaded if {@code adUnitId} is empty.
   * <p/>
   * Note that the factory provides no way of making sure that fullscreen ads are allowed. This
   * has to be checked manually.
   */
  public AdMobInterstitialFactory(String adUnitId) {
    this.adUnitId = adUnitId;
    if (TextUtils.isEmpty(adUnitId)) {
      AppLogger.logWarning("Provide ad unit ID");
    }
  }

  @Override
  public AdHandle create(Activity activity, AdType type) {
    // An empty or null ad unit id yields no handle, so callers of create must handle null.
    if (TextUtils.isEmpty(adUnitId)) {
      return null;
    }
    return new AdMobInterstitialAd(activity, adUnitId, type);
  }

  static class AdMobInterstitialAd extends AdHandle {

    public Activity activity;
    public String adUnitIdValue;
    public final AdListener listener = new AdMobInterstitialListener(this);
    public InterstitialAd interstitial;

    /**
     * The constructor already starts a first request; load() builds a new request each time.
     */
    public AdMobInterstitialAd(Activity activity, String adUnitId, AdType adType) {
      super(adType);
      this.activity = activity;
      this.adUnitIdValue = adUnitId;
      this.interstitial = new InterstitialAd(this.activity);
      this.interstitial.setAdUnitId(this.adUnitIdValue);
      this.interstitial.setAdListener(listener);
      this.interstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void load() {
      // Each load makes a fresh interstitial with the same ad unit and listener, replacing the
      // previous one instead of reusing it.
      this.interstitial = new InterstitialAd(activity);
      this.interstitial.setAdUnitId(this.adUnitIdValue);
      this.interstitial.setAdListener(listener);
      AdRequest.Builder requestBuilder = new AdRequest.Builder();
      Preconditions.check();
      this.interstitial.loadAd(requestBuilder.build());
    }

    @Override
    public void show() {
      interstitial.show();
    }
  }
}

/*
 * Posted when a load request starts. After the load timeout it acts only if the interstitial is
 * still LOADING: it marks it LOADING_TIMEOUT and reports a TIMEOUT failure, so the manager tries
 * the next network.
 */
package app.mediation;

import android.util.Log;

public class InterstitialLoadTimeout implements Runnable {
  public final MediatedInterstitial owner;

  public InterstitialLoadTimeout(MediatedInterstitial owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (MediatedInterstitial.getState(owner) != MediatedInterstitial.InterstitialState.LOADING) {
      // Already loaded or destroyed.
      return;
    }
    // The interstitial is not destroyed here, so a late onLoaded in LOADING_TIMEOUT can still be
    // accepted.
    MediatedInterstitial.setState(owner, MediatedInterstitial.InterstitialState.LOADING_TIMEOUT);
    Log.println(Log.DEBUG, "AppBrain", "Timeout loading mediated interstitial from " + MediatedInterstitial.getAdInfo(owner).getName());
    ((InterstitialCallbacks) MediatedInterstitial.getListener(owner)).onLoadFailed(MediationError.TIMEOUT);
  }
}

/*
 * Posted when show() starts opening an interstitial. After the show timeout, if the interstitial
 * is still OPENING with neither an open nor a failure reported, it logs and records a timeout
 * through onShown. The state stays OPENING.
 */
package app.mediation;

import android.util.Log;

import app.util.ViewUtils;

public class InterstitialShowTimeout implements Runnable {
  public final MediatedInterstitial owner;

  public InterstitialShowTimeout(MediatedInterstitial owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (MediatedInterstitial.getState(owner) == MediatedInterstitial.InterstitialState.OPENING) {
      Log.println(Log.DEBUG, "AppBrain", ViewUtils.newBuilderWith("Timeout showing mediated interstitial from ").append(MediatedInterstitial.getAdInfo(owner).getName()).toString());
      ((InterstitialCallbacks) MediatedInterstitial.getListener(owner)).onShown();
    }
  }
}

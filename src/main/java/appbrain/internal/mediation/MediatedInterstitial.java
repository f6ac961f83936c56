/*
 * Tracks one mediated interstitial through a state machine and forwards adapter callbacks to a
 * MediatedInterstitialListener. Every callback goes through checkState, which asserts the main
 * thread and drops, with a log line, any callback that does not fit the current state. A load
 * error, a failed open and a close each destroy the adapter before telling the listener, and
 * destroy is a no-op once the state is DESTROYED. Load and show timeouts come from preferences and
 * are kept as fields.
 */
package appbrain.internal.mediation;

import android.content.Context;
import android.util.Log;

import appbrain.internal.ConfigLoader;
import appbrain.internal.Preferences;

import cmn.TaskRunner;

import com.appbrain.mediation.InterstitialAdapterListener;

import java.util.EnumSet;
import java.util.Set;

/**
 * Holds a mediated interstitial.
 */
public class MediatedInterstitial implements InterstitialAdapterListener {
  private static final String TAG = MediatedInterstitial.class.getSimpleName();

  public final InterstitialAdapterHolder adapter;

  public final com.zalnonex.mediation.proto.MediatedNetworkConfig pick;
  public MediatedInterstitial$InterstitialState state;

  final Context context;
  final MediatedInterstitialListener listener;

  final long loadTimeout;
  public final long showTimeout;

  MediatedInterstitial(Context context, InterstitialAdapterHolder adapter,
      com.zalnonex.mediation.proto.MediatedNetworkConfig pick,
      MediatedInterstitialListener listener) {
    this.context = context;
    this.adapter = adapter;
    this.pick = pick;
    this.listener = listener;
    ConfigLoader.ensureLoaded();
    // Defaults are 5000 ms to load and 3000 ms to show.
    loadTimeout = Preferences.getLong("medinloti", 5000L);
    ConfigLoader.ensureLoaded();
    showTimeout = Preferences.getLong("medinshoti", 3000L);
  }

  /**
   * Returns whether the current state is in the given set and logs either way;
   * EnumSet.contains(null) is false, so no callback is accepted while state is unset.
   */
  private boolean checkState(Set states, String callbackMsg) {
    TaskRunner.assertMainThread();
    String logMsg = "Mediated interstitial from " + pick.getNetworkName() + " " + callbackMsg;
    if (states.contains(state)) {
      Log.println(Log.DEBUG, "AppBrain", logMsg);
      return true;
    }
    Log.println(Log.DEBUG, "AppBrain",
        logMsg + ", but ignoring because of unexpected state: " + state);
    return false;
  }

  @Override
  public final void onAdLoaded() {
    // LOADING_TIMEOUT is accepted too, so a load that finishes after its timeout still becomes
    // LOADED.
    if (checkState(EnumSet.of(
        MediatedInterstitial$InterstitialState.LOADING, 
        MediatedInterstitial$InterstitialState.LOADING_TIMEOUT), "loaded")) {
      state = MediatedInterstitial$InterstitialState.LOADED;
      listener.onLoaded();
    }
  }

  @Override
  public final void onAdLoadError(MediationError errorCode) {
    // An error that arrives while opening counts as a failed open, not a failed load.
    if (state == MediatedInterstitial$InterstitialState.OPENING) {
      failOpen(errorCode);
    } else if (checkState(EnumSet.of(
        MediatedInterstitial$InterstitialState.LOADING, 
        MediatedInterstitial$InterstitialState.LOADING_TIMEOUT),
        "failed to load: " + errorCode)) {
      // destroy runs first so the listener already sees DESTROYED and a second error is ignored.
      destroy();
      listener.onLoadFailed(errorCode);
    }
  }

  @Override
  public final void onAdOpened() {
    if (checkState(EnumSet.of(MediatedInterstitial$InterstitialState.OPENING),
        "opened")) {
      state = MediatedInterstitial$InterstitialState.OPENED;
      listener.onOpened();
    }
  }

  @Override
  public final void onAdClosed() {
    if (checkState(EnumSet.of(
        MediatedInterstitial$InterstitialState.OPENING, 
        MediatedInterstitial$InterstitialState.OPENED), "closed")) {
      destroy();
      listener.onClosed();
    }
  }

  @Override
  public final void onAdClicked() {
    // Moving to OPENED first lets the check below accept the click; listener.onOpened is not
    // called on this path.
    if (state == MediatedInterstitial$InterstitialState.OPENING) {
      // A click while opening counts as opened.
      state = MediatedInterstitial$InterstitialState.OPENED;
    }
    if (checkState(EnumSet.of(MediatedInterstitial$InterstitialState.OPENED),
        "clicked")) {
      listener.onClicked();
    }
  }

  public final void failOpen(MediationError errorCode) {
    if (checkState(EnumSet.of(MediatedInterstitial$InterstitialState.OPENING),
        "failed to open: " + errorCode)) {
      destroy();
      listener.onOpenFailed(errorCode);
    }
  }

  /**
   * Early return makes repeated calls safe; the state is set before onDestroy, so it stays
   * DESTROYED even if the adapter throws.
   */
  public final void destroy() {
    if (state == MediatedInterstitial$InterstitialState.DESTROYED) {
      return;
    }
    Log.println(Log.DEBUG, "AppBrain",
        "Destroying mediated interstitial from " + pick.getNetworkName());
    state = MediatedInterstitial$InterstitialState.DESTROYED;
    final InterstitialAdapterHolder currentAdapter = adapter;
    try {
      currentAdapter.adapter.onDestroy();
    } catch (Throwable e) {
      Log.println(Log.INFO, "AppBrain", "Error destroying interstitial: "
          + currentAdapter.name + ", "
          + e);
    }
  }
}

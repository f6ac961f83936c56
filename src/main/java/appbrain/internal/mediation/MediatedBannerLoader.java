/*
 * Runs a mediation waterfall for one banner: create opens a tracking event, builds the loader and
 * asks MediationConfigLoader for the banner config through a BannerConfigCallback. loadNext takes
 * one pick at a time from pickSelector, builds its adapter, starts the load and schedules a
 * BannerTimeoutRunnable after bannerTimeout. Failures that loadNext detects itself go through
 * failLoad, which records them on the event and calls loadNext again. The attempts list is the
 * shared state: a LOADING attempt blocks a new pick, a TIMEOUT attempt delays giving up, and
 * cancelAll empties it.
 */
package appbrain.internal.mediation;

import android.content.Context;
import android.util.Log;

import appbrain.internal.ConfigLoader;
import appbrain.internal.Preferences;

import cmn.TaskRunner;

import com.appbrain.AdId;

import java.util.ArrayList;
import java.util.List;

import scm.proto.PromotedAppsProto$AdId$AdIdType;

/**
 * Loads a mediated banner.
 */
public class MediatedBannerLoader {
  static final String TAG = MediatedBannerLoader.class.getSimpleName();

  public MediatedBannerAdapter loadedBanner;
  public boolean loadCancelled;

  final MediationPickQueue pickSelector = new MediationPickQueue();
  private final long bannerTimeout;
  final long refreshTimeout;
  final AdId adId;
  final BannerLoaderCallback callback;
  private final Context context;
  private final List<BannerLoadAttempt> attempts = new ArrayList<BannerLoadAttempt>();
  boolean firstPick = true;

  final Runnable retryRunnable = new BannerRetryRunnable(this);
  private boolean retryScheduled;
  public final String eventId;

  private MediatedBannerLoader(Context context, AdId adId, String eventId,
      BannerLoaderCallback callback) {
    this.context = context;
    this.adId = adId;
    this.eventId = eventId;
    this.callback = callback;
    ConfigLoader.ensureLoaded();
    // Per-attempt wait before the timeout runnable fires, 5000 ms unless preferences override it;
    // ensureLoaded runs before each read so the values come from loaded config.
    bannerTimeout = Preferences.getLong("medbaloti", 5000L);
    ConfigLoader.ensureLoaded();
    // Defaults to one minute, 1000 * 60 = 60,000 ms.
    refreshTimeout = Preferences.getLong("medbarefti", 1000L * 60);
  }

  public static MediatedBannerLoader create(Context context, AdId adId,
      BannerLoaderCallback callback) {
    // Starting the event before the constructor lets eventId be final; it is null when startEvent
    // cannot build an ad id proto.
    String eventId = MediationEventsService.getInstance()
        .startEvent(adId, PromotedAppsProto$AdId$AdIdType.BANNER);
    final MediatedBannerLoader loader = new MediatedBannerLoader(
        context, adId, eventId, callback);
    MediationConfigLoader.getInstance().load(loader.adId, PromotedAppsProto$AdId$AdIdType.BANNER,
        new BannerConfigCallback(loader));
    return loader;
  }

  final void failLoad(
      com.zalnonex.mediation.proto.MediatedNetworkConfig pick,
      MediationError errorCode) {
    Log.println(Log.DEBUG, "AppBrain",
        "Failed to load mediated banner from " + pick.getNetworkName() + ": " + errorCode);
    MediationEventsService.getInstance()
        .markFailed(eventId, pick.trackingData, errorCode);
    // Recursion continues the waterfall; each call consumes one pick, so it ends when pickSelector
    // runs dry.
    loadNext();
  }

  /**
   * Returns early once a banner is loaded or while any attempt is still LOADING, so at most one
   * adapter loads at a time.
   */
  final void loadNext() {
    if (loadedBanner != null) {
      return;
    }
    for (BannerLoadAttempt attempt : attempts) {
      if (attempt.state == MediatedBannerLoader$LoadingState.LOADING) {
        return;
      }
    }
    com.zalnonex.mediation.proto.MediatedNetworkConfig pick = pickSelector.next();
    if (pick == null) {
      // With no picks left, a timed-out attempt may still succeed late, so a single
      // BannerWaitRunnable is scheduled after "medbawati" (default 5000 ms) instead of finishing.
      if (hasTimedOut()) {
        // Give timed-out banners some more time before giving up.
        if (!retryScheduled) {
          // retryScheduled is only ever set to true here, so the wait is scheduled at most once
          // per loader.
          retryScheduled = true;
          ConfigLoader.ensureLoaded();
          long timeout = Preferences.getLong("medbawati", 5000L);
          TaskRunner.runDelayed(new BannerWaitRunnable(this), timeout);
        }
      } else {
        finishWithoutBanner();
      }
      return;
    }
    Log.println(Log.DEBUG, "AppBrain",
        "Loading mediated banner from " + pick.getNetworkName());
    MediatedBannerAdapter banner = MediationUtils.createBannerAdapter(pick);
    // A pick with no matching adapter counts as ADAPTER_NOT_FOUND and moves on to the next pick.
    if (banner == null) {
      failLoad(pick, MediationError.ADAPTER_NOT_FOUND);
      return;
    }
    String serverParams = MediationUtils.getServerParams(pick, firstPick);
    // The attempt is added before banner.load so it is already tracked if the adapter calls the
    // listener during load.
    final BannerLoadAttempt attempt = new BannerLoadAttempt(banner, (byte) 0);
    attempts.add(attempt);
    BannerAttemptListener listener = new BannerAttemptListener(this, attempt, pick);
    boolean success = banner.load(context, serverParams, listener);
    // A false return from load is reported as ERROR; only a started load gets a timeout runnable.
    if (success) {
      final com.zalnonex.mediation.proto.MediatedNetworkConfig finalPick = pick;
      TaskRunner.runDelayed(new BannerTimeoutRunnable(this, attempt, finalPick), bannerTimeout);
    } else {
      BannerLoadAttempt.access$2700(attempt);
      failLoad(pick, MediationError.ERROR);
    }
  }

  /**
   * True if any attempt, not just the latest, is in TIMEOUT.
   */
  private boolean hasTimedOut() {
    for (BannerLoadAttempt attempt : attempts) {
      if (attempt.state == MediatedBannerLoader$LoadingState.TIMEOUT) {
        return true;
      }
    }
    return false;
  }

  final void finishWithoutBanner() {
    MediationEventsService.getInstance().sendNow(eventId);
    callback.onLoadFinished(null);
  }

  /**
   * Only LOADING or TIMEOUT attempts are handed to access$2700; clearing the list afterwards makes
   * hasTimedOut false and stops loadNext from waiting on them.
   */
  public final void cancelAll() {
    for (BannerLoadAttempt attempt : attempts) {
      if (attempt.state == MediatedBannerLoader$LoadingState.LOADING
          || attempt.state == MediatedBannerLoader$LoadingState.TIMEOUT) {
        BannerLoadAttempt.access$2700(attempt);
      }
    }
    attempts.clear();
  }
}

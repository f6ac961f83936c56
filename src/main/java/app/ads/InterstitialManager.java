package app.ads;

import app.common.AppLogger;

import app.core.DeviceUtil;
import app.interstitial.AdId;
import app.interstitial.AdListener2;
import app.mediation.AdapterIdSet;
import app.proto.OfferWallSource;
import app.proto.ShowConfigs.AppConfigSource;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Manages preloading and showing of an interstitial.
 */
public class InterstitialManager {
	public static final String TAG = "Nb";

	/**
	 * Runs scheduled preloads on the main thread; setState removes them from this handler.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	/** Delays further tries after showing was not allowed. */
	public static final BackoffTracker<AdId> showBackoffs = new BackoffTracker<>();
	/** Delays further tries after a mediated load failed. */
	public static final BackoffTracker<AdId> loadBackoffs = new BackoffTracker<>();

	/** Fallback runnable to call on failure/dismissed. */
	public final Runnable fallback;
	/** Listener notified of interstitial events. */
	public final AdListener2 listener;

	public final InterstitialOptions config;

	/** Parameters to ensure the ad will not be shown too often. */
	public final AppConfigSource throttle;

	/** The current showing/preloading state. */
	public State state = State.CLOSED;

	/** Wrapped listener, which is used to forward events from the mediator. */
	public AdListener2 wrappedListener;

	/** Mediated interstitial, if mediation is used. */
	public app.mediation.InterstitialManager mediator;

	public Activity activity;

	/** Whether preloading should occur. */
	public final boolean preloadEnabled;

	public static boolean forwardLoaded(InterstitialManager manager, AdListener2 listener) {
		return manager.onInterstitialLoaded(listener);
	}

	public static AdListener2 getWrappedListener(InterstitialManager manager) {
		return manager.listener;
	}

	public static boolean forwardFailedToLoad(InterstitialManager manager, AdListener2 listener) {
		return manager.onInterstitialFailedToLoad(listener);
	}

	public static boolean forwardPresented(InterstitialManager manager, AdListener2 listener) {
		return manager.onInterstitialPresented(listener);
	}

	public static boolean forwardClick(InterstitialManager manager, AdListener2 listener) {
		return manager.onInterstitialClick(listener);
	}

	public static boolean forwardDismissed(InterstitialManager manager, AdListener2 listener) {
		return manager.onInterstitialDismissed(listener);
	}

	public static void runScheduledPreload(InterstitialManager manager) {
		manager.onScheduledPreload();
	}

	/**
	 * The fallback is posted, so it runs after the current call returns rather than inside it.
	 */
	public static void postFallback(InterstitialManager manager) {
		if (manager.fallback != null) {
			DeviceUtil.mainHandler.post(manager.fallback);
		}
	}

	/**
	 * @param fallback Runnable to run after the interstitial has been closed or has failed
	 * @param listener AdListener2 to notify of interstitial events
	 * @param preloadEnabled Whether preloading shall be enabled
	 */
	public InterstitialManager(InterstitialOptions config, AppConfigSource throttle,
			AdListener2 listener, Runnable fallback, boolean preloadEnabled) {
		this.config = config;
		this.throttle = throttle;
		this.listener = listener;
		this.fallback = fallback;
		this.preloadEnabled = preloadEnabled;
	}

	/**
	 * Sets the activity and preloads, if not yet preloaded.
	 */
	public synchronized void initAndPreload(Context activity) {
		setActivity(activity);
		schedulePreload();
	}

	/**
	 * Show a preloaded interstitial.
	 *
	 * @return true if the interstitial will be shown; false if the preloaded interstitial was not
	 *         shown and the fallback has been posted instead
	 */
	public synchronized boolean showInterstitial(Context activity,
			AppConfigSource throttle, double skipChance, OfferWallSource forcedSource) {
		setActivity(activity);
		boolean didShowInterstitial =
				doShowInterstitial(throttle, skipChance, forcedSource);
		// The fallback is posted here only when showing fails. After a shown interstitial, the
		// listener wrapper posts it on dismissal.
		if (!didShowInterstitial && fallback != null) {
			DeviceUtil.mainHandler.post(fallback);
		}
		return didShowInterstitial;
	}

	/**
	 * Remembers the activity of the given context and reports use with more than one activity.
	 */
	public final void setActivity(Context context) {
		Activity activity = DeviceUtil.getActivity(context);
		// Use with a second activity is only logged; the newest activity replaces the previous
		// one.
		if (this.activity != null && this.activity != activity) {
			AppLogger.error("InterstitialBuilder used with multiple activities");
		}
		this.activity = activity;
	}

	public final long getRetryDelay() {
		// A positive value delays both preloading and showing until the longer of the two backoffs
		// ends.
		return Math.max(showBackoffs.getRemainingMillis(config.adId),
				loadBackoffs.getRemainingMillis(config.adId));
	}

	private enum State {
		CLOSED,

		PRELOADING,

		PRELOADED,

		PRELOAD_SCHEDULED,

		SHOWING,

		SHOWING_WITHOUT_PRELOAD,

		SHOWING_WITH_PENDING_PRELOAD
	}

	/**
	 * Time at which the last preload was performed.
	 */
	public long lastPreloadTime;

	/**
	 * Set once a preload was requested; forces a preload after showing without one.
	 */
	public boolean preloadRequested;

	public final Runnable preloadRunnable = new InterstitialStarter(this);

	public final boolean isShowing() {
		return (state == State.SHOWING)
				|| (state == State.SHOWING_WITHOUT_PRELOAD)
				|| (state == State.SHOWING_WITH_PENDING_PRELOAD);
	}

	/**
	 * Changes the state and cancels any scheduled preload.
	 */
	public final void setState(State newState) {
		// Every state change drops a pending scheduled preload. schedulePreload posts its delayed
		// run only after setting PRELOAD_SCHEDULED.
		handler.removeCallbacks(preloadRunnable);
		state = newState;
	}

	public final void schedulePreload() {
		// Set even when this request is ignored, so a later dismissal after showing without a
		// preload still forces a preload.
		preloadRequested = true;
		if ((state == State.PRELOADING) || (state == State.PRELOADED)
				|| (state == State.PRELOAD_SCHEDULED)
				|| (state == State.SHOWING_WITH_PENDING_PRELOAD)) {
			Log.println(Log.WARN, "AppBrain", "Interstitial already preloaded, ignoring preload");
			return;
		}
		if ((state == State.SHOWING) || (state == State.SHOWING_WITHOUT_PRELOAD)) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is showing, preload is scheduled for "
					+ "when interstitial is closed.");
			// The pending preload starts in onInterstitialDismissed.
			setState(State.SHOWING_WITH_PENDING_PRELOAD);
			return;
		}
		long remaining = getRetryDelay();
		if (remaining > 0) {
			Log.println(Log.INFO, "AppBrain", "Scheduling preload in " + (remaining / 1000.0) + " sec.");
			setState(State.PRELOAD_SCHEDULED);
			handler.postDelayed(preloadRunnable, remaining);
			return;
		}
		lastPreloadTime = System.currentTimeMillis();
		AdId adInfo = config.getValidAdId();
		// Without preloading or an enabled adapter, no mediator is created, and the throttle check
		// alone decides between PRELOADED and CLOSED.
		if (!preloadEnabled || !AdapterIdSet.instance.isAdapterEnabled(adInfo)) {
			handlePreloadResult();
			return;
		}
		setState(State.PRELOADING);
		// A fresh wrapper makes events from any earlier mediator stale before the new request
		// starts.
		resetWrappedListener();
		mediator = app.mediation.InterstitialManager.create(activity,
				adInfo, wrappedListener);
		mediator.requestWhenReady();
	}

	/**
	 * Marks the interstitial as preloaded if showing it is allowed.
	 *
	 * @return True if it is preloaded, otherwise false
	 */
	public final boolean handlePreloadResult() {
		// last_intload_time is written by recordOffer with lastPreloadTime.
		if (!ShowThrottler.InstanceHolder.instance
				.isAllowed("last_intload_time", throttle)) {
			setState(State.CLOSED);
			resetWrappedListener();
			// A failed throttle check starts a show backoff; a passed check clears it.
			showBackoffs.touch(config.adId);
			if (listener != null) {
				DeviceUtil.mainHandler.post(new NoFillNotifier(this));
			}
			return false;
		} else {
			setState(State.PRELOADED);
			resetWrappedListener();
			showBackoffs.remove(config.adId);
			if (listener != null) {
				DeviceUtil.mainHandler.post(new AdLoadedNotifier(this));
			}
			return true;
		}
	}

	/**
	 * Runs a preload that was scheduled after a retry delay.
	 */
	public final synchronized void onScheduledPreload() {
		// A scheduled run that arrives after the state has changed is ignored.
		if (state != State.PRELOAD_SCHEDULED) {
			AppLogger.error("Unexpected state in onScheduledPreload: " + state);
			return;
		}
		// CLOSED comes first so that schedulePreload does not treat PRELOAD_SCHEDULED as an
		// existing preload.
		setState(State.CLOSED);
		schedulePreload();
	}

	public final synchronized boolean onInterstitialLoaded(AdListener2 listener) {
		// Events from a wrapper that resetWrappedListener has replaced are dropped. The other
		// event handlers below use the same check.
		if (listener != wrappedListener) {
			// Event received from an outdated listener
			return false;
		}

		if (state != State.PRELOADING) {
			AppLogger.error("Unexpected state in onInterstitialLoaded: " + state);
			return false;
		}
		boolean isMediation = this.mediator != null;
		if (!isMediation) {
			AppLogger.error("wrappedListener.onAdLoaded() should only be called when mediating");
		}
		// A successful load clears the load backoff; a failed load touches it in
		// onInterstitialFailedToLoad.
		loadBackoffs.remove(config.adId);
		setState(State.PRELOADED);
		return true;
	}

	public final synchronized boolean onInterstitialPresented(AdListener2 listener) {
		if (listener != wrappedListener) {
			// Event received from an outdated listener
			return false;
		}

		if (!isShowing()) {
			AppLogger.error("Unexpected state in onInterstitialPresented: " + state);
			return false;
		}
		return true;
	}

	public final synchronized boolean onInterstitialDismissed(AdListener2 listener) {
		if (listener != wrappedListener) {
			// Event received from an outdated listener
			return false;
		}

		if (!isShowing()) {
			AppLogger.error("Unexpected state in onInterstitialDismissed: " + state);
			return false;
		}
		State lastState = state;
		setState(State.CLOSED);

		// A preload requested while showing starts now that the state is CLOSED.
		if (lastState == State.SHOWING_WITH_PENDING_PRELOAD) {
			schedulePreload();
			return true;
		}
		if (lastState == State.SHOWING_WITHOUT_PRELOAD) {
			if (preloadRequested) {
				Log.println(Log.WARN, "AppBrain",
				"Preloaded InterstitialBuilder is being reused unpreloaded, forcing preload now.");
				schedulePreload();
			}
			return true;
		}
		return true;
	}

	public final synchronized boolean onInterstitialFailedToLoad(AdListener2 listener) {
		if (listener != wrappedListener) {
			// Event received from an outdated listener
			return false;
		}

		// A load error while showing counts as a dismissal, so the state returns to CLOSED and any
		// pending preload starts.
		if (isShowing()) {
			Log.println(Log.WARN, "AppBrain", "Interstitial loading error while showing");
			// Treated as a dismissal.
			return onInterstitialDismissed(listener);
		}
		if (state != State.PRELOADING) {
			AppLogger.error("Unexpected state in onInterstitialFailedToLoad: " + state);
			return false;
		}
		boolean isMediation = mediator != null;
		if (!isMediation) {
			AppLogger.error("wrappedListener.onAdFailedToLoad() should only be called when mediating");
		}
		// Starts a load backoff, so the next schedulePreload waits instead of retrying at once.
		loadBackoffs.touch(config.adId);
		setState(State.CLOSED);
		return true;
	}

	public final synchronized boolean onInterstitialClick(AdListener2 listener) {
		if (listener != wrappedListener) {
			// Event received from an outdated listener
			return false;
		}

		if (!isShowing()) {
			AppLogger.error("Unexpected state in onInterstitialClick: " + state);
			return false;
		}
		return true;
	}

	/**
	 * Sets a new wrapped listener and destroys the mediator, which still holds the old one.
	 */
	public final void resetWrappedListener() {
		wrappedListener = new InterstitialListenerWrapper(this);
		// Reset mediator to get rid of the old listener.
		if (mediator != null) {
			// The old mediator still holds the previous wrapper. Destroying it stops its requests,
			// and any callbacks that still arrive fail the wrapper check.
			mediator.destroy();
			mediator = null;
		}
	}

	/**
	 * @return true if the interstitial will be shown; false if the preloaded interstitial was not
	 *         shown
	 */
	public final boolean doShowInterstitial(AppConfigSource throttle,
			double skipChance, OfferWallSource forcedOfferWallSource) {
		if ((state == State.PRELOADING) || (state == State.PRELOAD_SCHEDULED)) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is still preloading.");
			return false;
		}
		if (isShowing()) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is already showing.");
			return false;
		}
		long remaining = getRetryDelay();
		if (remaining > 0) {
			Log.println(Log.INFO, "AppBrain", "Interstitial will be ready again in "
					+ (remaining / 1000.0) + " sec.");
			return false;
		}
		// If not preloaded, the throttle check runs now and showing goes ahead without a preload.
		boolean canContinue = state == State.PRELOADED;
		if (!canContinue) {
			Log.println(Log.INFO, "AppBrain", "Interstitial is not yet preloaded. Preloading now.");
			// recordOffer stores this 0 as last_intload_time when the unpreloaded show is allowed.
			lastPreloadTime = 0;
			if (!handlePreloadResult()) {
				return false;
			}
		}
		if (wrappedListener == null) {
			AppLogger.error("Wrapped listener should always be initialized");
		}

		// Mediated shows skip the offer throttle. Otherwise, recordOffer checks it and stores both
		// times on success.
		boolean canShow = mediator != null
				|| ShowThrottler.InstanceHolder.instance.recordOffer(throttle, lastPreloadTime);
		if (canShow) {
			// SHOWING_WITHOUT_PRELOAD makes the dismissal force a preload if one was ever
			// requested.
			setState(canContinue ? State.SHOWING : State.SHOWING_WITHOUT_PRELOAD);
			DeviceUtil.mainHandler.post(new InterstitialShowTask(activity,
					/*isThrottlingUsed=*/ throttle != null,
					config, wrappedListener, mediator,
					skipChance, forcedOfferWallSource));
		}
		return canShow;
	}
}

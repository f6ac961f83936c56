/*
 * Each event first goes through the matching InterstitialManager check. That check returns false
 * for any wrapper other than the manager's current one, or when the state does not fit the event.
 * Only after it passes does the event reach the manager's user listener. The check runs before the
 * null test, so the manager's state changes even when no listener is set.
 */
package app.ads;

import app.interstitial.AdListener2;

/**
 * Forwards events to the listener of the {@link InterstitialManager}, but only while this wrapper
 * is the manager's current wrapped listener.
 */
public class InterstitialListenerWrapper implements AdListener2 {
  public final InterstitialManager owner;

  public InterstitialListenerWrapper(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void onAdLoaded() {
    if (!InterstitialManager.forwardLoaded(owner, this)
        || InterstitialManager.getWrappedListener(owner) == null) {
      return;
    }
    InterstitialManager.getWrappedListener(owner).onAdLoaded();
  }

  @Override
  public void onAdError(AdListener2.AdErrorType errorType) {
    // In the showing states, the manager counts a failure as a dismissal, but the listener still
    // gets onAdError here and no fallback is posted.
    if (!InterstitialManager.forwardFailedToLoad(owner, this)
        || InterstitialManager.getWrappedListener(owner) == null) {
      return;
    }
    InterstitialManager.getWrappedListener(owner).onAdError(errorType);
  }

  @Override
  public void onAdClosed(boolean clicked) {
    if (!InterstitialManager.forwardDismissed(owner, this)) {
      return;
    }
    if (InterstitialManager.getWrappedListener(owner) != null) {
      InterstitialManager.getWrappedListener(owner).onAdClosed(clicked);
    }
    // Unlike the other events, a dismissal posts the fallback even when no listener is set.
    // Nothing is posted if the fallback is null.
    InterstitialManager.postFallback(owner);
  }

  @Override
  public void onAdPresented() {
    if (!InterstitialManager.forwardPresented(owner, this)
        || InterstitialManager.getWrappedListener(owner) == null) {
      return;
    }
    InterstitialManager.getWrappedListener(owner).onAdPresented();
  }

  @Override
  public void onAdClicked() {
    if (!InterstitialManager.forwardClick(owner, this)
        || InterstitialManager.getWrappedListener(owner) == null) {
      return;
    }
    InterstitialManager.getWrappedListener(owner).onAdClicked();
  }
}

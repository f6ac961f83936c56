/*
 * Animation listener for the overlay fade-out; when the animation ends it sets the overlay text to
 * the fallback text and removes the overlay from its container.
 */
package app.ads;

import android.view.animation.Animation;

public class FadeOutListener implements Animation.AnimationListener {

  public final DelayedDismissTask owner;

  public FadeOutListener(DelayedDismissTask owner) {
    this.owner = owner;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner.owner.owner.overlay.setText(owner.owner.fallbackText);
    owner.owner.owner.container.removeView(owner.owner.owner.overlay);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}

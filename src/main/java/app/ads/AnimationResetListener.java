package app.ads;

import android.view.animation.Animation;

/**
 * Resets the hidden variable in alert slider when the animation is completed.
 */
public class AnimationResetListener implements Animation.AnimationListener {
  @Override
  public void onAnimationEnd(Animation animation) {
    // hidden is cleared only when the animation ends, not when it starts or repeats.
    AlertSlider.hidden = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // Ignore.
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // Ignore.
  }
}

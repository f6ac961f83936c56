/*
 * Listener that, when an animation ends, puts the new text into the owner's overlay and posts a
 * DelayedDismissTask on the overlay for 10 seconds later, which fades the overlay out and restores
 * fallbackText.
 */
package app.ads;

import android.view.animation.Animation;

public class TextSwitchListener implements Animation.AnimationListener {

  public final PositionedClickListener owner;
  public final String text;
  public final String fallbackText;

  public TextSwitchListener(PositionedClickListener owner, String text, String fallbackText) {
    this.owner = owner;
    this.text = text;
    this.fallbackText = fallbackText;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    owner.overlay.setText(text);
    owner.overlay.postDelayed(new DelayedDismissTask(this), 10000L);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}

/*
 * Toggles a view's margins through the animator. Only the current left margin decides the
 * direction: if it is nonzero, all four margins animate to 0; otherwise they animate to the stored
 * values. With a stored marginLeft of 0, every click animates to the stored values.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import widget.animation.ViewAnimator;

public class MarginToggleClickListener implements View.OnClickListener {
  public final View view;
  public final ViewAnimator animator;
  public final int marginLeft;
  public final int marginTop;
  public final int marginRight;
  public final int marginBottom;

  public MarginToggleClickListener(View view, ViewAnimator animator, int marginLeft, int marginTop,
      int marginRight, int marginBottom) {
    this.view = view;
    this.animator = animator;
    this.marginLeft = marginLeft;
    this.marginTop = marginTop;
    this.marginRight = marginRight;
    this.marginBottom = marginBottom;
  }

  @Override
  public void onClick(View v) {
    // The view's layout params must be MarginLayoutParams, or this cast throws.
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    if (lp.leftMargin != 0) {
      animator.animateMargins(view, 0, 0, 0, 0, null);
    } else {
      animator.animateMargins(view, marginLeft, marginTop, marginRight, marginBottom, null);
    }
  }
}

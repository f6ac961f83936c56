package app.ads;

import android.view.View;
import android.widget.TextView;

import widget.animation.ViewAnimator;

/**
 * OnClickListener that shows a {@link TextView} if it is gone and hides it otherwise.
 */
public class VisibilityToggleClickListener implements View.OnClickListener {
  public final TextView view;
  public final ViewAnimator animator;

  public VisibilityToggleClickListener(TextView view, ViewAnimator animator) {
    this.view = view;
    this.animator = animator;
  }

  @Override
  public void onClick(View v) {
    // Only GONE counts as hidden. An INVISIBLE view is collapsed, not expanded.
    if (view.getVisibility() == View.GONE) {
      animator.expandWidth(view);
    } else {
      animator.collapseWidth(view);
    }
  }
}

/*
 * On a click, places the overlay TextView exactly over the anchor inside the container, using the
 * anchor's edge distances measured relative to the container. It then animates the overlay's
 * margins to zero, so it grows to fill the container. The TextSwitchListener gets a translated
 * string for the container's language and the anchor's current text.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import widget.animation.ViewAnimator;

public class PositionedClickListener implements View.OnClickListener {
  public final TextView overlay;
  public final TextView anchor;
  public final RelativeLayout container;
  public final ViewAnimator animator;

  public PositionedClickListener(
      TextView overlay, TextView anchor, RelativeLayout container, ViewAnimator animator) {
    this.overlay = overlay;
    this.anchor = anchor;
    this.container = container;
    this.animator = animator;
  }

  @Override
  public void onClick(View v) {
    // An attached overlay means a previous click is still in effect, so the overlay is not added a
    // second time.
    if (overlay.getParent() != null) {
      return;
    }
    ViewGroup parentView = (ViewGroup) anchor.getParent();
    int marginLeft = anchor.getLeft();
    int marginTop = anchor.getTop();
    int marginRight = parentView.getWidth() - anchor.getRight();
    int marginBottom = parentView.getHeight() - anchor.getBottom();

    // Calculate the relative position of the anchor to the container view
    while (parentView != container) {
      ViewGroup grandParent = (ViewGroup) parentView.getParent();
      marginLeft += parentView.getLeft();
      marginTop += parentView.getTop();
      marginRight += grandParent.getWidth() - parentView.getRight();
      marginBottom += grandParent.getHeight() - parentView.getBottom();
      parentView = grandParent;
    }
    
    // Add the overlay string TextView to the container view at the right place.
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // MATCH_PARENT with these margins makes the overlay cover exactly the anchor's rectangle
    // within the container.
    lp.leftMargin = marginLeft;
    lp.topMargin = marginTop;
    lp.rightMargin = marginRight;
    lp.bottomMargin = marginBottom;
    overlay.setLayoutParams(lp);
    container.addView(overlay);
    overlay.requestLayout();

    String lang = container.getResources().getConfiguration().locale.getLanguage();
    String primaryText = anchor.getText().toString();
    String aboutStr = Translations.get(17, lang);
    // Animating the margins to 0 expands the overlay from the anchor's rectangle to the whole
    // container.
    animator.animateMargins(overlay, 0, 0, 0, 0,
        new TextSwitchListener(PositionedClickListener.this, aboutStr, primaryText));
  }
}

package widget.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * View expand animation. Animates the width of a view
 * from 1 to its final width. At the end it sets the width of the view to WRAP_CONTENT.
 */
public class WidthExpandAnimation extends Animation {
    public final View view;
    public final int targetWidth;

    public WidthExpandAnimation(ViewAnimator viewAnimator, View view, int measuredWidth) {
        this.view = view;
        this.targetWidth = measuredWidth;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Set on every frame so that a view hidden before the animation started still appears.
        view.setVisibility(View.VISIBLE);
        if (interpolatedTime >= 1) {
            // Going back to WRAP_CONTENT lets the view resize to later content instead of keeping
            // the measured width.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Don't set to zero when we have a value < 1
            int value = (int)(interpolatedTime * targetWidth);
            view.getLayoutParams().width = Math.max(1, value);
        }
        view.requestLayout();
    }
}

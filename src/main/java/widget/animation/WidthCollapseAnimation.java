package widget.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * View collapse animation. Animates the width of a view to zero. At the end it sets the
 * visibility to GONE and the width to WRAP_CONTENT.
 */
public class WidthCollapseAnimation extends Animation {
    public final View view;
    public final int startWidth;

    public WidthCollapseAnimation(ViewAnimator viewAnimator, View view, int startWidth) {
        this.view = view;
        this.startWidth = startWidth;
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        int newWidth;
        if (interpolatedTime >= 1) {
            newWidth = 0;
        } else {
            // This shrinks linearly; e.g. start 100 at time 0.25 gives 75. Truncation can reach 0
            // before the end, e.g. 100 at 0.995.
            newWidth = (int)(startWidth * (1 - interpolatedTime));
        }
        if (newWidth == 0) {
            // Hide the view instead of giving it zero width, and reset the width so it
            // can be expanded again.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Switching to GONE already triggers a new layout, so this branch does not call
            // requestLayout.
            view.setVisibility(View.GONE);
        } else {
            view.getLayoutParams().width = newWidth;
            view.requestLayout();
        }
    }
}

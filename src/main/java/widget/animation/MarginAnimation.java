/*
 * Animation that moves a view's four margins linearly from their start values to their targets,
 * requesting layout on each frame. ViewAnimator.animateMargins supplies the starts, deltas and
 * targets, each target being start plus delta. The view's layout params must be
 * MarginLayoutParams.
 */
package widget.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * View margins expand/collapse animation.
 */
public class MarginAnimation extends Animation {
    public final View view;
    public final int targetLeft;
    public final int targetRight;
    public final int targetTop;
    public final int targetBottom;
    public final int startLeft;
    public final int deltaLeft;
    public final int startRight;
    public final int deltaRight;
    public final int startTop;
    public final int deltaTop;
    public final int startBottom;
    public final int deltaBottom;

    public MarginAnimation(ViewAnimator viewAnimator, View view, int targetLeft,
            int targetRight, int targetTop, int targetBottom, int startLeft, int deltaLeft,
            int startRight, int deltaRight, int startTop, int deltaTop, int startBottom,
            int deltaBottom) {
        this.view = view;
        this.targetLeft = targetLeft;
        this.targetRight = targetRight;
        this.targetTop = targetTop;
        this.targetBottom = targetBottom;
        this.startLeft = startLeft;
        this.deltaLeft = deltaLeft;
        this.startRight = startRight;
        this.deltaRight = deltaRight;
        this.startTop = startTop;
        this.deltaTop = deltaTop;
        this.startBottom = startBottom;
        this.deltaBottom = deltaBottom;
    }

    /**
     * Returning true tells the animation framework that the view's bounds change while this runs.
     */
    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Truncating casts can fall short of a target, so the final frame assigns the targets
        // directly.
        if (interpolatedTime >= 1) {
            // Set the exact final values at the end.
            params.leftMargin = targetLeft;
            params.rightMargin = targetRight;
            params.topMargin = targetTop;
            params.bottomMargin = targetBottom;
        } else {
            // Example: start 10, delta 25 and time 0.5 give 10 + (int) 12.5 = 22; negative deltas
            // also truncate toward zero.
            params.leftMargin = startLeft + (int)(deltaLeft * interpolatedTime);
            params.rightMargin = startRight + (int)(deltaRight * interpolatedTime);
            params.topMargin = startTop + (int)(deltaTop * interpolatedTime);
            params.bottomMargin = startBottom + (int)(deltaBottom * interpolatedTime);
        }
        // New margins take effect only after another layout pass.
        view.requestLayout();
    }
}

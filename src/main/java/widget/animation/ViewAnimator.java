/*
 * Starts 200 ms view animations: an alpha fade out, a margin change through MarginAnimation, and
 * width expand or collapse through WidthExpandAnimation and WidthCollapseAnimation. The margin and
 * width methods do nothing while the view still has an unfinished animation, so a repeat call
 * cannot restart from a half-way state. The ViewGroup given to the constructor is not kept.
 */
package widget.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewAnimator {

    public ViewAnimator(ViewGroup viewGroup) {
    }

    /**
     * When non-null, the listener receives the fade's start and end callbacks.
     */
    public void fadeOut(final View view, Animation.AnimationListener listener) {
        AlphaAnimation fader = new AlphaAnimation(1, 0);
        fader.setDuration(200);
        fader.startNow();
        if (listener != null) {
            fader.setAnimationListener(listener);
        }
        view.startAnimation(fader);
    }

    public void animateMargins(final View view, int left, int top, int right, int bottom,
                               Animation.AnimationListener listener) {
        // Starts are read from the current params, so each delta is the distance still to travel,
        // e.g. a left margin of 0 with target 40 gives delta 40.
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            int startLeft = params.leftMargin;
            int startRight = params.rightMargin;
            int startTop = params.topMargin;
            int startBottom = params.bottomMargin;
            int deltaLeft = left - startLeft;
            int deltaRight = right - startRight;
            int deltaTop = top - startTop;
            int deltaBottom = bottom - startBottom;
            // MarginAnimation takes left, right, top, bottom, unlike this method's left, top,
            // right, bottom, and the arguments here follow its order.
            Animation marginAnim = new MarginAnimation(this, view, left, right, top,
                    bottom, startLeft, deltaLeft, startRight, deltaRight, startTop, deltaTop,
                    startBottom, deltaBottom);
            marginAnim.setDuration(200);
            if (listener != null) {
                marginAnim.setAnimationListener(listener);
            }
            view.startAnimation(marginAnim);
        }
    }

    public void expandWidth(final View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        // Measuring with UNSPECIFIED gives the view's natural width, which becomes the expansion
        // target.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = view.getMeasuredWidth();
        Animation expand = new WidthExpandAnimation(this, view, measuredWidth);
        view.setVisibility(View.VISIBLE);
        // Start from a width of 1px before the animation runs.
        view.getLayoutParams().width = 1;
        view.requestLayout();
        expand.setDuration(200);
        view.startAnimation(expand);
    }

    public void collapseWidth(final View view) {
        if (view.getAnimation() != null && !view.getAnimation().hasEnded()) {
            return;
        }
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The collapse starts from the measured natural width rather than the current layout
        // width.
        int measuredWidth = view.getMeasuredWidth();
        Animation collapse = new WidthCollapseAnimation(this, view, measuredWidth);
        view.setVisibility(View.VISIBLE);
        collapse.setDuration(200);
        view.startAnimation(collapse);
    }
}

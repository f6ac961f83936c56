/*
 * Measures itself from the incoming specs, then measures every child at the parent's width spec
 * with no height limit, so onLayout can center each child by its full natural height.
 */
package com.appspot.swisscodemonkeys.effects.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewGroup that lays out each child at full width and vertically centered;
 * a child taller than the layout is cut off evenly at top and bottom.
 */
public class VerticalCenterCropLayout extends ViewGroup {
    public VerticalCenterCropLayout(Context context) {
        super(context);
    }

    public VerticalCenterCropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalCenterCropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public VerticalCenterCropLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in this view's own coordinates, so only the size matters, not the l
        // and t offsets.
        int width = r - l;
        int height = b - t;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            int childHeight = child.getMeasuredHeight();
            // For a layout 100 high and a child 140 high, the child spans -20 to 120, so 20 pixels
            // are clipped at each edge; a shorter child leaves equal gaps above and below.
            child.layout(0, (height - childHeight) / 2, width, (height + childHeight) / 2);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED height spec with size 0 lets each child report its full height instead of
        // being capped at this view's height.
        measureChildren(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}

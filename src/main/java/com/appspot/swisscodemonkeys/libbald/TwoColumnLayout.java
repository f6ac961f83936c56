/*
 * Lays children out in a grid of two equal-width columns filled row by row, with all rows sharing
 * the available height equally. onMeasure takes its own size from the default ViewGroup measuring,
 * then forces every child to exactly one cell; onLayout places child i at column i % 2 and row i /
 * 2 using the same cell size.
 */
package com.appspot.swisscodemonkeys.libbald;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TwoColumnLayout extends ViewGroup {

    /**
     * Rows are ceil(children / 2), at least 1 so an empty layout doesn't divide by zero; e.g. 5
     * children in 900 px give 3 rows of 300. Integer division drops any leftover pixels.
     */
    public final int getRowHeight(final int availableHeight) {
        final int childCount = getChildCount();
        final int NUM_COLS = 2;
        return availableHeight / Math.max(1, (int) (Math.ceil(childCount / (float) NUM_COLS)));
    }

    public TwoColumnLayout(Context context) {
        super(context);
    }

    public TwoColumnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoColumnLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TwoColumnLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int NUM_COLS = 2;
        // Cells start at 0 in the layout's own space; with an odd width the last pixel column
        // stays empty, and an odd child count leaves the right cell of the last row blank.
        final int columnWidth = (r - l) / NUM_COLS;
        final int rowHeight = getRowHeight(b - t);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            final int col = i % NUM_COLS;
            final int row = i / NUM_COLS;
            final int x = col * columnWidth;
            final int y = row * rowHeight;
            child.layout(x, y, x + columnWidth, y + rowHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Its own size comes from the superclass, so children don't affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int childWidth = getMeasuredWidth() / 2;
        final int childHeight = getRowHeight(getMeasuredHeight());
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
        }
    }
}

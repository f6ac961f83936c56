/*
 * LinearLayout whose height is always measured as exactly the value given to its constructor,
 * ignoring the parent's height limit.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Layout that has a fixed height.
 */
public class FixedHeightLayout extends LinearLayout {
    public final int height;

    public FixedHeightLayout(ScmViewFactory viewFactory, Context context, int i) {
        super(context);
        height = i;
    }

    @Override
    public void onMeasure(int width, int height) {
        int widthSize = width;
        // An AT_MOST width spec is rebuilt with the same size and the mode constant below; any
        // other width spec passes through unchanged.
        if (MeasureSpec.getMode(width) == MeasureSpec.AT_MOST) {
            widthSize = MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(width), 1073741824);
        }
        // this.height names the field, because the parameter named height holds the parent's spec.
        super.onMeasure(widthSize, MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY));
    }
}

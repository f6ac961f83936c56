/*
 * An ImageView subclass whose three constructors forward to ImageView, using a null attribute set
 * and a default style attribute of 0 where the caller gives none, and which draws just as
 * ImageView does.
 */
package com.appspot.swisscodemonkeys.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import android.widget.ImageView;

public class AnimatableImageView extends ImageView {
    private static final String TAG = AnimatableImageView.class.getSimpleName();

    public AnimatableImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public AnimatableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimatableImageView(Context context) {
        super(context, null, 0);
    }

    public void setOnFinishedDrawingListener(OnFinishedDrawingListener onFinishedDrawingListener) {
    }


    /**
     * Because this is synchronized, drawing holds this view's monitor, so any other synchronized
     * method on the same instance waits until a draw finishes.
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public interface OnFinishedDrawingListener {
    }
}

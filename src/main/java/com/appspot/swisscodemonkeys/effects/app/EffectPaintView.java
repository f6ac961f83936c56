/*
 * Lets the user paint a soft brush into the bitmap of the active layer of a LayerStack. The
 * startStroke, moveStroke and endStroke touch callbacks collect image-space points in a
 * PointHistory, and drawStrokes flushes them onto a canvas over that bitmap. Foreground mode
 * lightens pixels with white, and background mode erases them. setImage2 binds the bitmap; until
 * it has done so, strokes are collected but discarded. During painting, onDraw overlays a circular
 * cursor at the touch point.
 */
package com.appspot.swisscodemonkeys.effects.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import cmn.Assertions;
import cmn.DensityUtil;

import com.zalnonex.image.layer.BitmapLayer;
import com.zalnonex.image.layer.LayerStack;
import com.appspot.swisscodemonkeys.image.BitmapPool;

import java.util.List;

public class EffectPaintView extends LayerImageView implements TouchHandler {
	public enum Mode {
		MOVE, PAINT_BACKGROUND, PAINT_FOREGROUND
	}

	private final Paint foregroundPaint;
	private final Paint backgroundPaint;
	private float fingerRadius;
	private Mode mode = Mode.MOVE;
	private Paint cursorPaint;
	private Bitmap paintBitmap;
	private Canvas paintCanvas;
	private boolean touching;
	private final PointHistory strokes;

	public EffectPaintView(Context context) {
		this(context, null, 0);
	}

	public EffectPaintView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EffectPaintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.foregroundPaint = createPaint(0xffffffff, Paint.Style.FILL);
		// SCREEN with opaque white brightens the layer where the brush touches, never darkening
		// it.
		this.foregroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		this.backgroundPaint = createPaint(0, Paint.Style.FILL);
		// CLEAR sets touched pixels to transparent, so this paint's colour and alpha have no
		// effect.
		this.backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		setDrawDefaultCursor(true);
		this.strokes = new PointHistory();
	}

	private static Paint createPaint(int color, Paint.Style style) {
		final Paint result = new Paint();
		result.setAntiAlias(true);
		result.setDither(false);
		result.setFilterBitmap(true);
		result.setColor(color);
		result.setStyle(style);
		result.setStrokeJoin(Paint.Join.ROUND);
		result.setStrokeCap(Paint.Cap.ROUND);
		return result;
	}

	/**
	 * The history is emptied before the null-canvas check, so points are dropped even when no
	 * layer is bound.
	 */
	private void drawStrokes(boolean keepLast) {
		// Take the collected points and start a new stroke history.
		List<PointF> sub = strokes.points.subList(0, strokes.count);
		strokes.count = 0;
		if (paintCanvas == null) return;
		Paint paint = (mode == Mode.PAINT_FOREGROUND) ? foregroundPaint : backgroundPaint;
		// The width is 1.5 finger radii mapped into image units, for example radius 20 with a 2x
		// screen-to-image scale gives 60. The blur below is then 60/6 = 10.
		paint.setStrokeWidth(toImageRadius(1.5F * fingerRadius));
		paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() / 6F, BlurMaskFilter.Blur.NORMAL));
		PointF lastPoint = null;
		for (PointF p : sub) {
			// The first point is drawn as a dot so that a tap without movement still leaves a
			// mark.
			if (lastPoint == null)
				paintCanvas.drawPoint(p.x, p.y, paint);
			else
				paintCanvas.drawLine(lastPoint.x, lastPoint.y, p.x, p.y, paint);
			lastPoint = p;
		}
		// Re-adding the last point makes the next flushed batch start where this one ended,
		// keeping the line unbroken.
		if (keepLast && lastPoint != null) {
			strokes.add(lastPoint.x, lastPoint.y);
		}
	}

	protected final float toImageRadius(final float screenRadius) {
		return getScreenToImageMatrix().mapRadius(screenRadius);
	}

	@Override
	public void startStroke() {
		touching = true;
		strokes.add(getImageTouchX(), getImageTouchY());
		invalidate();
	}

	public final void setImage2(final LayerStack layers, final String activeLayerId) {
		paintBitmap = (layers == null ? null : ((BitmapLayer) layers.getLayer(activeLayerId)).getBitmap());
		paintCanvas = (paintBitmap == null ? null : BitmapPool.getInstance().createCanvas(paintBitmap));
		// Resetting the history keeps points from the previous image off the new bitmap.
		strokes.count = 0;
		super.setDrawable(layers);
	}

	@Override
	public void endStroke(boolean cancelStroke) {
		touching = false;
		if (cancelStroke) {
			// Cancelling drops only unflushed points; segments already flushed by moveStroke stay
			// in the bitmap.
			strokes.count = 0;
		} else {
			drawStrokes(false);
		}

		invalidate();
	}

	@Override
	public void moveStroke() {
		// This is 10 dp of finger travel, expressed in image coordinates.
		float minDistance = toImageRadius(DensityUtil.dpToPx(10.0F));
		float x = getImageTouchX(), y = getImageTouchY();
		// Distance is measured from the first point of the current batch; -1 for an empty batch
		// never triggers a flush.
		PointF start = (strokes.count == 0) ? null : (PointF) strokes.points.get(0);
		float distance;
		if (start == null) {
			distance = -1;
		} else {
			float dx = start.x - x;
			float dy = start.y - y;
			distance = (float) Math.sqrt(dy * dy + dx * dx);
		}
		// Flush the stroke once it has moved far enough from its first point or the history is full.
		if (distance > minDistance) {
			drawStrokes(true);
		} else if (strokes.count >= strokes.capacity) {
			drawStrokes(true);
		}
		// The point is added after any flush, so it extends the re-seeded batch.
		strokes.add(getImageTouchX(), getImageTouchY());
		invalidate();
	}

	protected final boolean isPainting() {
		// The cursor is shown only while a finger is down in a paint mode and a layer bitmap is
		// bound.
		return touching && (mode == Mode.PAINT_BACKGROUND || mode == Mode.PAINT_FOREGROUND) && (paintCanvas != null);
	}

	protected Paint getBackgroundPaint() {
		return backgroundPaint;
	}

	public float getFingerRadius() {
		return fingerRadius;
	}

	protected Paint getForegroundPaint() {
		return foregroundPaint;
	}

	/**
	 * Opacity lives only on the foreground paint; erasing always clears fully.
	 */
	public int getOpacity() {
		return foregroundPaint.getAlpha();
	}

	protected Bitmap getPaintBitmap() {
		return paintBitmap;
	}

	protected Canvas getPaintCanvas() {
		return paintCanvas;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isPainting()) {
			if (cursorPaint != null) {
				canvas.drawCircle(getScreenTouchX(), getScreenTouchY(), fingerRadius, cursorPaint);
			}
		}
	}

	public void setDrawDefaultCursor(final boolean value) {
		if (value) {
			cursorPaint = createPaint(0xffff0000, Paint.Style.STROKE);
			cursorPaint.setStrokeWidth(DensityUtil.dpToStrokeWidth(1.0F));
		} else {
			cursorPaint = null;
		}
	}

	@Override
	public void setDrawable(Drawable drawable) {
		// setImage2 reaches the base implementation through super.setDrawable, so it bypasses this
		// rejection.
		Assertions.fail(new UnsupportedOperationException("Use setImage() instead"));
	}

	public void setFingerRadius(final float fingerRadius) {
		this.fingerRadius = fingerRadius;
	}

	public void setMode(final Mode mode) {
		this.mode = mode;
		// Only the paint modes register this view for stroke callbacks; MOVE registers no handler.
		setSingleTouchHandler((mode == Mode.MOVE) ? null : this);
	}

	public void setOpacity(int opacity) {
		foregroundPaint.setAlpha(opacity);
	}

}

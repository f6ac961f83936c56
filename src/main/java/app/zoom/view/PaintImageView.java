/*
 * Paints with a finger into the bitmap of an image layer shown through the zoomable view it
 * extends. In the paint modes the view registers itself as gesture listener: the start, move and
 * end callbacks collect image-space points in a fixed StrokeBuffer and flush them as round,
 * blurred lines onto paintCanvas, brightening it or clearing it. MOVE mode removes the listener so
 * touches only pan and zoom. setImage binds the target bitmap and canvas and takes the place of
 * setDrawable.
 */
package app.zoom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.BlurMaskFilter.Blur;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.common.AppLogger;

import app.ui.image.layers.ImageDrawable;
import app.ui.image.layers.ImageSource;
import app.photo.BitmapPool;

import app.core.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PaintImageView extends GestureImageView implements GestureImageView.GestureListener
{
	public static enum TouchMode
	{
		MOVE, PAINT_BACKGROUND, PAINT_FOREGROUND
	}
	
	/**
	 * Fixed pool of PointF objects filled up to count; points are overwritten in place, and
	 * setting count to 0 empties it.
	 */
	public static class StrokeBuffer
	{
		public final int capacity;
		public int count;
		public final List<PointF> points;
		
		public StrokeBuffer(int capacity)
		{
			this.capacity = capacity;
			this.points = new ArrayList<>(capacity);
			
			for(int i = 0; i < capacity; ++i)
				points.add(new PointF());
		}
		
		public void addPoint(float x, float y)
		{
			// A full buffer drops the point after logging; onGestureMove flushes a full buffer
			// before appending, so its own appends fit.
			final boolean canAdd = (count < capacity);
			if(!canAdd)
				AppLogger.logWarning(null);
			
			if(!canAdd)
				return; //buffer full -> skip point
			
			PointF point = points.get(count);
			point.set(x, y);
			
			++count;
		}
	}
	
	
	public TouchMode mode = TouchMode.MOVE;
	public Canvas paintCanvas;
	public Bitmap paintBitmap;
	
	/**
	 * True from onGestureStart to onGestureEnd; gates the cursor.
	 */
	public boolean touchActive;
	public float fingerRadius; //radius of the touch in screen coordinates
	public final Paint foregroundPaint = createPaint(Color.WHITE, Style.FILL);
	public final Paint backgroundPaint;
	public Paint cursorPaint; //paint used to draw the cursor - or null
	public final StrokeBuffer strokeBuffer;
	
	public PaintImageView(Context context)
	{
		this(context, null, 0);
	}
	
	public PaintImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public PaintImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		
		// Foreground strokes paint white with SCREEN blending; background strokes use CLEAR and
		// erase to transparent.
		foregroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		backgroundPaint = createPaint(Color.TRANSPARENT, Style.FILL);
		backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		setDrawDefaultCursor(true);
		
		// Up to 20 points are held before a flush is forced.
		final int lookAheadSize = 20;
		strokeBuffer = new StrokeBuffer(lookAheadSize);
	}
	
	public static Paint createPaint(int color, Style style)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(false);
		paint.setFilterBitmap(true);
		paint.setColor(color);
		paint.setStyle(style);
		paint.setStrokeJoin(Join.ROUND);
		paint.setStrokeCap(Cap.ROUND);
		return paint;
	}
	
	/**
	 * Converts a screen length to image units through the inverse matrix, e.g. 20 px at 2x zoom
	 * becomes 10.
	 */
	public float toImageRadius(float screenRadius)
	{
		return getScreenToImageMatrix().mapRadius(screenRadius);
	}
	
	public Paint getBackgroundPaint()
	{
		return backgroundPaint;
	}
	
	public float getFingerRadius()
	{
		return fingerRadius;
	}
	
	public Paint getForegroundPaint()
	{
		return foregroundPaint;
	}
	
	public int getOpacity()
	{
		return foregroundPaint.getAlpha();
	}
	
	public Bitmap getPaintBitmap()
	{
		return paintBitmap;
	}
	
	public Canvas getPaintCanvas()
	{
		return paintCanvas;
	}
	
	public boolean shouldDrawCursor()
	{
		// The cursor shows only during a paint-mode touch with a bitmap to paint on.
		return touchActive && (mode == TouchMode.PAINT_BACKGROUND || mode == TouchMode.PAINT_FOREGROUND) && (paintCanvas != null);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		// Drawn after super.onDraw restored the canvas, so the circle sits in screen coordinates
		// at the touch centroid with the on-screen finger radius.
		if(shouldDrawCursor() && cursorPaint != null)
			canvas.drawCircle(getScreenTouchX(), getScreenTouchY(), fingerRadius, cursorPaint);
	}
	
	@Override
	public void onGestureEnd(boolean multiTouch)
	{
		touchActive = false;
		
		// A second finger means pan or zoom, so the unflushed points are dropped instead of
		// painted.
		if(multiTouch) //discard current stroke
			strokeBuffer.count = 0;
		else
			drawStroke(false);
		
		invalidate();
	}
	
	@Override
	public void onGestureMove()
	{
		//flush buffer if too far from the first point or full
		final float maxDrawDist = toImageRadius(10 * DisplayUtil.density);
		final float curX = getImageTouchX();
		final float curY = getImageTouchY();
		
		boolean draw = false;
		final PointF firstPoint = (strokeBuffer.count == 0) ? null : strokeBuffer.points.get(0);
		if(firstPoint == null)
			draw = false;
		else
		{
			final float distX = (firstPoint.x - curX);
			final float distY = (firstPoint.y - curY);
			final float dist = (float) Math.sqrt(distX * distX + distY * distY);
			draw = (dist > maxDrawDist);
		}
		
		// Also flushes when all 20 slots are used, so the append below has room.
		if(!draw) //array full?
			draw = (strokeBuffer.count >= strokeBuffer.capacity);
		
		// drawStroke(true) keeps the last flushed point as the first of the next batch, so batches
		// join without a gap.
		if(draw)
			drawStroke(true);
		
		//append new point
		strokeBuffer.addPoint(getImageTouchX(), getImageTouchY());
		invalidate();
	}
	
	public final void drawStroke(boolean restart)
	{
		//stroke points (view of the buffer)
		final List<PointF> points = strokeBuffer.points.subList(0, strokeBuffer.count);
		// Count is reset even without a canvas, so the points are discarded rather than kept.
		strokeBuffer.count = 0;
		
		if(paintCanvas == null)
			return;
		
		final Paint paint = (mode == TouchMode.PAINT_FOREGROUND) ? foregroundPaint : backgroundPaint;
		// Width is 1.5 times the finger radius in image units and blur a sixth of that, e.g.
		// radius 30 at 1x zoom gives width 45 and blur 7.5.
		paint.setStrokeWidth(toImageRadius(fingerRadius * 1.5f));
		paint.setMaskFilter(new BlurMaskFilter(paint.getStrokeWidth() / 6, Blur.NORMAL));
		
		PointF lastPoint = null;
		for(PointF curPoint : points)
		{
			// A single-point stroke becomes one dot; each later point joins its predecessor.
			if(lastPoint == null)
				paintCanvas.drawPoint(curPoint.x, curPoint.y, paint);
			else
				paintCanvas.drawLine(lastPoint.x, lastPoint.y, curPoint.x, curPoint.y, paint);
			
			lastPoint = curPoint;
		}
		
		//continue at previous event location
		if(restart && lastPoint != null)
			strokeBuffer.addPoint(lastPoint.x, lastPoint.y);
	}
	
	@Override
	public void onGestureStart()
	{
		touchActive = true;
		strokeBuffer.addPoint(getImageTouchX(), getImageTouchY());
		invalidate();
	}
	
	@Override
	public void setDrawable(Drawable drawable)
	{
		// Only logs and keeps the current drawable, because setImage must also bind the paint
		// bitmap.
		AppLogger.logError(new UnsupportedOperationException("Use setImage() instead"));
	}
	
	public void setDrawDefaultCursor(boolean drawDefaultCursor)
	{
		if(drawDefaultCursor)
		{
			cursorPaint = createPaint(Color.RED, Style.STROKE);
			cursorPaint.setStrokeWidth(DisplayUtil.dpToPx(1.0f));
		}
		else
			cursorPaint = null;
	}
	
	public void setFingerRadius(float fingerRadius)
	{
		this.fingerRadius = fingerRadius;
	}
	
	public void setImage(ImageDrawable drawable, String previousLayerName)
	{
		if(drawable == null)
		{
			paintBitmap = null;
			paintCanvas = null;
		}
		else
		{
			// The named layer is cast to ImageSource; its bitmap becomes the paint target with a
			// canvas from BitmapPool, or none when the bitmap is null.
			ImageSource image = (ImageSource) drawable.getLayer(previousLayerName);
			paintBitmap = image.getBitmap();
			paintCanvas = (paintBitmap == null) ? null : BitmapPool.getInstance().getCanvas(paintBitmap);
		}
		
		// Drops points from the previous image so they are not painted onto the new bitmap.
		strokeBuffer.count = 0;
		super.setDrawable(drawable);
	}
	
	public void setMode(TouchMode newMode)
	{
		mode = newMode;
		// MOVE removes the listener so one finger pans and quick scale returns; paint modes route
		// one-finger touches here.
		setSingleTouchHandler((mode == TouchMode.MOVE) ? null : this);
	}
	
	public void setOpacity(int opacity)
	{
		// Only the foreground paint's alpha changes; the background paint is left as it is.
		foregroundPaint.setAlpha(opacity);
	}
}

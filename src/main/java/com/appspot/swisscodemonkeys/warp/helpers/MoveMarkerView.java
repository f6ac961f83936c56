/*
 * A TouchImageView that is its own touch handler, keeping a list of markers in image coordinates
 * that the user can drag. On touch down it picks the marker whose hit test passes and whose
 * nearest point is closest, records the finger's offset from that point, and marks it active;
 * moves reposition it, and touch up deactivates it. Drawing maps every marker through the view
 * matrix, and while the active marker shows a lens, a circle LENS_OFFSET dp above it is filled
 * with the bitmap so the image under the finger stays visible. setBitmap must run before a lens is
 * drawn, since it creates the shader the lens fill uses.
 */
package com.appspot.swisscodemonkeys.warp.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.appspot.swisscodemonkeys.effects.app.TouchHandler;
import com.appspot.swisscodemonkeys.effects.app.TouchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for custom views that display draggable markers. While a marker
 * is being dragged, a magnifying lens is drawn above it.
 */
public class MoveMarkerView extends TouchImageView implements TouchHandler {
	private static final String TAG = MoveMarkerView.class.getSimpleName();

	/**
	 * Both sizes are in dp and are multiplied by density when drawn: at density 2 the lens radius
	 * is 100 px and its centre is 150 px above the marker.
	 */
	private static final float LENS_SIZE = 50;
	private static final float LENS_OFFSET = 75;

	// Active marker (marker being moved)
	protected Marker activeMarker;

	// last touched Marker
	protected Marker lastMarker;

	// Last touch point
	protected float[] touchPoint = new float[2];

	/**
	 * The last touch mapped into view pixels. dragOffset is also in view pixels, while touchPoint
	 * holds the coordinates as the handler received them.
	 */
	protected float[] screenPoint = new float[2];
	private float[] markerPoint = new float[2];
	private BitmapShader shader;
	private Matrix shaderMatrix = new Matrix();
	/**
	 * Kept in insertion order, so later markers are drawn on top and are tested first on touch
	 * down.
	 */
	protected List<Marker> markers = new ArrayList<Marker>();
	protected float[] dragOffset = new float[2];

	private float[] markerCenter = new float[2];
	private float[] clipMin = new float[2];
	private float[] clipMax = new float[2];
	// The paint used to draw the lens border
	private Paint borderPaint;

	// The paint used to draw the lens drop shadow
	private Paint shadowPaint;

	// The paint used to draw the lens fill
	private Paint fillPaint = new Paint();
	private boolean drawMarkers = true;

	/**
	 * @see TouchImageView#TouchImageView(Context)
     */
	public MoveMarkerView(Context context) {
		this(context, null);
	}

	/**
	 * @see TouchImageView#TouchImageView(Context, AttributeSet)
	 */
	public MoveMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		borderPaint = new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2);
		borderPaint.setAntiAlias(true);

		shadowPaint = new Paint();
		shadowPaint.setColor(Color.BLACK);

		setTouchHandler(this);
	}

	/**
	 * Maps the marker's image position into view coordinates and, for the lens copy, shifts it up
	 * by the same amount as the lens. matrix.mapRadius(1) gives the marker the on-screen length of
	 * one image unit, so it can scale with the zoom.
	 */
	private void drawMarker(Canvas canvas, Marker marker, boolean inLens) {
		markerPoint[0] = marker.getPosition()[0];
		markerPoint[1] = marker.getPosition()[1];

		matrix.mapPoints(markerPoint);

		if (inLens) {
			markerPoint[1] -= density * LENS_OFFSET;
		}

		marker.draw(canvas, matrix, markerPoint, matrix.mapRadius(1),
				inLens);
	}

	/**
	 * The touch point goes through the matrix to view pixels, the grip offset is subtracted, and
	 * the result is converted back to image coordinates. This keeps the marker at the same
	 * on-screen distance from the finger as when it was picked up. Without an active marker only
	 * touchPoint and screenPoint change.
	 */
	private void dragActiveMarker(float x, float y) {
		touchPoint[0] = x;
		touchPoint[1] = y;
		screenPoint[0] = x;
		screenPoint[1] = y;
		matrix.mapPoints(screenPoint);
		markerPoint[0] = screenPoint[0] - dragOffset[0];
		markerPoint[1] = screenPoint[1] - dragOffset[1];
		viewToImage(markerPoint);

		if (activeMarker != null) {
			activeMarker.setPosition(markerPoint[0], markerPoint[1]);
			invalidate();
		}
	}

	@Override
	public void onTouchUp(float touchX, float touchY) {
		// Clears the active marker, which also hides the lens; lastMarker keeps pointing at it.
		if (activeMarker != null) {
			activeMarker.setActive(false);
			activeMarker = null;
		}
		invalidate();
	}

	@Override
	public void onTouchDown(float touchX, float touchY, float pressure) {
		// Runs before a marker is chosen, so it records touchPoint; an active marker still set
		// from an earlier gesture is moved to this point as well.
		dragActiveMarker(touchX, touchY);

		float[] touchPoint = this.touchPoint;
		float[] dragOffset = this.dragOffset;

		// Find closest marker
		Marker nearestMarker = null;
		float minimalDistance = Float.MAX_VALUE;

		float[] viewMarkerPos = new float[2];
		float[] nearestViewMarkerPos = new float[2];
		float[] viewTouchPoint = new float[2];
		viewTouchPoint[0] = touchPoint[0];
		viewTouchPoint[1] = touchPoint[1];
		matrix.mapPoints(viewTouchPoint);

		// Walks from the newest marker to the oldest. Because the comparison is strict, when two
		// hits tie the newer marker wins. hitTest gets the touch relative to the marker and may
		// write a nearer point into nearestViewMarkerPos, which starts at the marker position.
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			viewMarkerPos[0] = marker.getPosition()[0];
			viewMarkerPos[1] = marker.getPosition()[1];
			this.matrix.mapPoints(viewMarkerPos);
			nearestViewMarkerPos[0] = viewMarkerPos[0];
			nearestViewMarkerPos[1] = viewMarkerPos[1];
			if (!marker.hitTest(
					viewTouchPoint[0] - viewMarkerPos[0],
					viewTouchPoint[1] - viewMarkerPos[1],
					viewMarkerPos, nearestViewMarkerPos)) {
				continue;
			}

			// Example: markers hit at distances 10 and 4 px, so the second is kept. With the touch
			// at (100, 200) and its nearest point at (96, 203), dragOffset becomes (4, -3).
			float distance = distance(nearestViewMarkerPos[0],
					nearestViewMarkerPos[1], viewTouchPoint[0],
					viewTouchPoint[1]);
			if (distance < minimalDistance) {
				minimalDistance = distance;
				nearestMarker = marker;
				if (dragOffset != null) {
					dragOffset[0] = viewTouchPoint[0] - nearestViewMarkerPos[0];
					dragOffset[1] = viewTouchPoint[1] - nearestViewMarkerPos[1];
				}
			}
		}

		// A previous active marker is deactivated first. If nothing was hit, activeMarker becomes
		// null and lastMarker keeps the previous one.
		if (activeMarker != null) {
			lastMarker = activeMarker;
			activeMarker.setActive(false);
		}
		activeMarker = nearestMarker;
		if (activeMarker != null) {
			lastMarker = activeMarker;
			activeMarker.setActive(true);
		}

		invalidate();
	}

	@Override
	public void onTouchMove(float touchX, float touchY, float pressure, float velocityX, float velocityY) {
		dragActiveMarker(touchX, touchY);
		invalidate();
	}

	/**
	 * The new marker is drawn on top, is checked first on touch down and becomes lastMarker.
	 */
	public final void addMarker(Marker marker) {
		markers.add(marker);
		marker.setView(this);
		lastMarker=marker;
	}

	/**
	 * Leaves activeMarker and lastMarker as they are.
	 */
	public final void clearMarkers() {
		markers.clear();
	}

	/**
	 * Draws additional elements before the markers are drawn. Does nothing by
	 * default.
	 *
	 * @param canvas
	 *            where to draw the item on.
	 */
	protected void drawExtras(Canvas canvas) {
		// Do Nothing
	}

	/**
	 * Returns the live list, so any change made by the caller affects hit testing and drawing.
	 */
	public final List<Marker> getMarkers() {
		return markers;
	}

	@Override
	protected final void onImageChanged() {
		// No-op
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// When false, neither extras, markers nor the lens are drawn.
		if (drawMarkers) {
			drawExtras(canvas);

			for (Marker marker : markers) {
				drawMarker(canvas, marker, false);
			}

			// Lens order: shadow circle, clipped bitmap fill, marker copy, border, so the border
			// stays above the marker. The shader matrix gets the same upward shift as the circle,
			// so the image pixel under the marker appears at the lens centre.
			if ((activeMarker != null) && (activeMarker.showsLens())) {
				shaderMatrix.set(matrix);
				shaderMatrix.postTranslate(0, -density * LENS_OFFSET);
				shader.setLocalMatrix(shaderMatrix);

				markerCenter[0] = activeMarker.getPosition()[0];
				markerCenter[1] = activeMarker.getPosition()[1];

				matrix.mapPoints(markerCenter);

				canvas.drawCircle(markerCenter[0], markerCenter[1] - density
						* LENS_OFFSET, density * LENS_SIZE, shadowPaint);

				// The clip is the image's on-screen rectangle shifted up by the lens offset. This
				// stops the clamped shader from smearing edge pixels outside the image, and the
				// shadow circle shows there instead.
				canvas.save(Canvas.CLIP_SAVE_FLAG);
				clipMin[0] = 0;
				clipMin[1] = 0;
				clipMax[0] = bitmap.getWidth();
				clipMax[1] = bitmap.getHeight();
				matrix.mapPoints(clipMin);
				matrix.mapPoints(clipMax);
				canvas.clipRect(clipMin[0], clipMin[1] - density
						* LENS_OFFSET, clipMax[0], clipMax[1] - density
						* LENS_OFFSET);
				canvas.drawCircle(markerCenter[0], markerCenter[1] - density
						* LENS_OFFSET, density * LENS_SIZE, fillPaint);
				canvas.restore();

				drawMarker(canvas, activeMarker, true); // Draw marker on top

				canvas.drawCircle(markerCenter[0], markerCenter[1] - density
						* LENS_OFFSET, density * LENS_SIZE, borderPaint);
			}
		}
	}

    @Override
	public void setBitmap(Bitmap theBitmap) {
		super.setBitmap(theBitmap);
		// CLAMP repeats edge pixels beyond the bitmap, which is why onDraw clips the lens fill to
		// the image bounds.
		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		fillPaint.setShader(shader);
	}

	public void setDrawMarkers(boolean newValue) {
		// Redraws only when the value actually changes.
		if (drawMarkers != newValue) {
			drawMarkers = newValue;
			invalidate();
		}
	}

	/**
	 * Sets the lens border paint's color and stroke width.
	 */
	public void setLensBorderPaint(int color, float strokeWidth) {
		borderPaint.setColor(color);
		borderPaint.setStrokeWidth(strokeWidth);
	}
}

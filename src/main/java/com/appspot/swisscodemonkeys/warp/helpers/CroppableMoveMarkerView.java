/*
 * Draws and edits a crop box on top of a marker image view, keeping the box in image coordinates
 * and mapping it to the screen only for drawing and hit tests. drawBackground maps the box and
 * image bounds through the image-to-screen matrix, then shades the area outside the box and draws
 * a dashed border with eight handles. A gesture first goes to marker selection; only when cropping
 * is enabled and no marker was hit does onGestureStart choose which edges to drag. It stores drag
 * modes and offsets that onGestureMove applies and onGestureEnd clears. fitToView either fits the
 * whole image or, with zoomToCrop, scales and centres the crop box inside the padded view.
 */
package com.appspot.swisscodemonkeys.warp.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

import app.core.DisplayUtil;

import ui.marker.MarkerImageView;

/**
 * Extension of {@link MarkerImageView} that also supports cropping.
 */
public class CroppableMoveMarkerView extends MarkerImageView {

	/**
	 * Created by initPaints, which both constructors call.
	 */
	public Paint borderPaint, dashPaint, shadePaint, handlePaint;
	/**
	 * Smallest crop width and height, in image units, kept while an edge is dragged; the setters
	 * below do not apply it.
	 */
	public int minCropSize = 10;

	/**
	 * Crop edges in image coordinates, before mapping through getImageToScreenMatrix; the default
	 * box spans 0 to 100 on each axis.
	 */
	public float cropTop = 0f;
	public float cropBottom = 100f;
	public float cropLeft = 0f;
	public float cropRight = 100f;
	
	/**
	 * Reused buffer that is mapped in place: entries 0-3 hold the crop corners and 4-7 the image
	 * corners, as x,y pairs.
	 */
	public float[] mappedPoints = new float[8];
	/**
	 * Image-space gap between the finger and the grabbed edge at gesture start (x, then y), so the
	 * edge does not jump to the finger.
	 */
	public float[] cropTouchOffset = new float[2];
	/**
	 * -1 means no drag, 1 means the left or top edge, and 2 means the right or bottom edge.
	 */
	public int horizontalDragMode = -1;
	public int verticalDragMode = -1;
	public boolean cropEnabled = false;
	public boolean zoomToCrop = false;

	public CroppableMoveMarkerView(Context context) {
		super(context, null);
		initPaints();
	}

	public CroppableMoveMarkerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public final void initPaints() {
		borderPaint = new Paint();
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Style.STROKE);
		
		// Stroke and dash sizes scale with density: at density 2 the border is 4 px wide and the
		// dashes are 20 px on and 20 px off.
		float density = getResources().getDisplayMetrics().density;
		borderPaint.setStrokeWidth(2 * density);
		
		dashPaint = new Paint();
		dashPaint.setColor(Color.BLACK);
		dashPaint.setStyle(Style.STROKE);
		// The black dashes are drawn over the solid white border so the outline shows on both
		// light and dark images.
		dashPaint.setPathEffect(new DashPathEffect(new float[]{10 * density, 10 * density}, 10 * density));
		dashPaint.setStrokeWidth(2 * density);
		
		shadePaint = new Paint();
		shadePaint.setColor(0x88000000);
		
		handlePaint = new Paint();
		handlePaint.setColor(0xBBDDDDDD);
	}
	
	@Override
	public void drawBackground(Canvas canvas) {
		if(!cropEnabled) {
			return;
		}
		mappedPoints[0] = cropLeft;
		mappedPoints[1] = cropTop;
		mappedPoints[2] = cropRight;
		mappedPoints[3] = cropBottom;
		mappedPoints[4] = 0;
		mappedPoints[5] = 0;
		mappedPoints[6] = getDrawable().getIntrinsicWidth();
		mappedPoints[7] = getDrawable().getIntrinsicHeight();
		
		// One call maps both the crop corners and the image corners.
		getImageToScreenMatrix().mapPoints(mappedPoints);
		
		float left = mappedPoints[0];
		float top = mappedPoints[1];
		float right = mappedPoints[2];
		float bottom = mappedPoints[3];
		
		// Clamps the image bounds to the padded content area: an image mapped from -50 to 900 in a
		// 600 px view with 10 px padding gives 10 to 590.
		float screenLeft = Math.max(getPaddingLeft(), mappedPoints[4]);
		float screenTop = Math.max(getPaddingTop(), mappedPoints[5]);
		float screenRight = Math.min(getWidth() - getPaddingRight(), mappedPoints[6]);
		float screenBottom = Math.min(getHeight() - getPaddingBottom(), mappedPoints[7]);
		
		// Clipping keeps the shade off the padding; save and restore make sure the handles drawn
		// later are not clipped.
		canvas.save();
		canvas.clipRect(screenLeft, screenTop, screenRight, screenBottom);
		canvas.drawRect(left, top, right, bottom, borderPaint);
		canvas.drawRect(left, top, right, bottom, dashPaint);
		// The top and bottom bands span the full width, while the side bands span only from top to
		// bottom, so the corners are not shaded twice.
		canvas.drawRect(screenLeft, screenTop, screenRight, top, shadePaint);
		canvas.drawRect(screenLeft, bottom, screenRight, screenBottom, shadePaint);
		canvas.drawRect(screenLeft, top, left, bottom, shadePaint);
		canvas.drawRect(right, top, screenRight, bottom, shadePaint);
		canvas.restore();
		
		drawHandle(canvas, left, top);
		drawHandle(canvas, left, bottom);
		drawHandle(canvas, right, top);
		drawHandle(canvas, right, bottom);
		
		// Midpoints of the edges get handles as well, giving eight in all.
		float horC = (left + right) / 2f;
		drawHandle(canvas, horC, top);
		drawHandle(canvas, horC, bottom);
		
		float verC = (top + bottom) / 2f;
		drawHandle(canvas, left, verC);
		drawHandle(canvas, right, verC);
	}
	
	public final void drawHandle(Canvas canvas, float x, float y) {
		// Half of a 10 dp side: at density 2, d is 10 and the handle is a 20 px square centred on
		// (x, y).
		float d = 10 * DisplayUtil.density / 2;
		canvas.drawRect(x - d, y - d, x + d, y + d, handlePaint);
	}
	
	@Override
	public void onGestureEnd(boolean short_tap) {
		if(selected != null) {
			selected.setSelected(false);
			selected = null;
		}
		invalidate();
		
		// Resetting the drag modes stops the next gesture's moves from resizing the box until
		// onGestureStart sets them again.
		horizontalDragMode = -1;
		verticalDragMode = -1;
	}

	@Override
	public void onGestureMove() {
		moveSelected();
		invalidate();
		
		// Each edge is clamped to stay minCropSize from the opposite edge: with cropRight 100 and
		// minCropSize 10, a touch at 95 sets cropLeft to 90.
		if(horizontalDragMode != -1 || verticalDragMode != -1) {
			if(horizontalDragMode == 1) {
				cropLeft = Math.min(getImageTouchX() + cropTouchOffset[0], cropRight - minCropSize);
			}
			if(horizontalDragMode == 2) {
				cropRight = Math.max(getImageTouchX() + cropTouchOffset[0], cropLeft + minCropSize);
			}
			if(verticalDragMode == 1) {
				cropTop = Math.min(getImageTouchY() + cropTouchOffset[1], cropBottom - minCropSize);
			}
			if(verticalDragMode == 2) {
				cropBottom = Math.max(getImageTouchY() + cropTouchOffset[1], cropTop + minCropSize);
			}
		}
	}

	@Override
	public void onGestureStart() {
		moveSelected();
		selected = findMarkerAt(getScreenTouchX(), getScreenTouchY(), touchOffset);
		if(selected != null) {
			lastSelected = selected;
			selected.setSelected(true);
		}
		invalidate();

		// A hit marker takes priority, so the crop box is only resized when cropping is on and no
		// marker was found.
		if(!cropEnabled) {
			return;
		}
		
		if(selected != null) {
			return;
		}
		
		// Only the crop corners are mapped here; entries 4-7 are not read by this method.
		mappedPoints[0] = cropLeft;
		mappedPoints[1] = cropTop;
		mappedPoints[2] = cropRight;
		mappedPoints[3] = cropBottom;
		
		getImageToScreenMatrix().mapPoints(mappedPoints);

		horizontalDragMode = -1;
		verticalDragMode = -1;

		float left = mappedPoints[0];
		float top = mappedPoints[1];
		float right = mappedPoints[2];
		float bottom = mappedPoints[3];

		// The threshold is 20 dp (40 px at density 2). The axes are tested separately, so a touch
		// near a corner sets both modes; when two edges are in range, else-if picks left or top.
		float resizeTouchThreshold = 20f * DisplayUtil.density;
		if(Math.abs(getScreenTouchX() - left) < resizeTouchThreshold) {
			// With cropLeft 50 and a touch at image x 53, the offset is -3, so the edge stays 3
			// units left of the finger.
			cropTouchOffset[0] = cropLeft - getImageTouchX();
			horizontalDragMode = 1;
		} else if(Math.abs(getScreenTouchX() - right) < resizeTouchThreshold) {
			cropTouchOffset[0] = cropRight - getImageTouchX();
			horizontalDragMode = 2;
		}
		if(Math.abs(getScreenTouchY() - top) < resizeTouchThreshold) {
			cropTouchOffset[1] = cropTop - getImageTouchY();
			verticalDragMode = 1;
		} else if(Math.abs(getScreenTouchY() - bottom) < resizeTouchThreshold) {
			cropTouchOffset[1] = cropBottom - getImageTouchY();
			verticalDragMode = 2;
		}
	}

	public void setMinCropSize(int minCropSize) {
		this.minCropSize = minCropSize;
	}
	
	public float getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(float cropLeft) {
		this.cropLeft = cropLeft;
	}

	public float getCropRight() {
		return cropRight;
	}

	public void setCropRight(float cropRight) {
		this.cropRight = cropRight;
	}

	public float getCropTop() {
		return cropTop;
	}

	public void setCropTop(float cropTop) {
		this.cropTop = cropTop;
	}

	public float getCropBottom() {
		return cropBottom;
	}

	public void setCropBottom(float cropBottom) {
		this.cropBottom = cropBottom;
	}
	
	public float getCropWidth() {
		return cropRight - cropLeft;
	}
	
	public float getCropHeight() {
		return cropBottom - cropTop;
	}

	public void setCropEnabled(boolean cropEnabled) {
		// Skips the redraw when nothing changes.
		if(cropEnabled == this.cropEnabled) {
			return;
		}
		this.cropEnabled = cropEnabled;
		invalidate();
	}

	@Override
	public void fitToView() {
		if(!zoomToCrop) {
			fitImage(true, false);
		} else {
			// computeDrawOffset already multiplies the crop position by the scale, so the
			// translation is applied after the zoom, starting from a reset matrix.
			resetMatrix();
			if(getDrawable() != null) {
				// Scale for view.
				float scale = getScaleToFitCrop();
				zoomBy(scale, scale);
				// Center.
				float[] delta = computeDrawOffset(scale);
				translateBy(delta[0], delta[1]);
			}
		}
	}

	public float getScaleToFitCrop() {
		// Leaves an 8 dp margin inside the padding; taking the smaller ratio keeps the whole box
		// visible. In a 600x800 view with no padding at density 1, a 100x100 crop gives min(5.84,
		// 7.84) = 5.84.
		float padding = 8 * DisplayUtil.density;
		
		float editW = getWidth() - getPaddingRight() - getPaddingLeft();
		float editH = getHeight() - getPaddingTop() - getPaddingBottom();
		float viewW = editW - padding * 2;
		float viewH = editH - padding * 2;
		
		return Math.min(viewW / getCropWidth(), viewH / getCropHeight());
	}
	
	public float[] computeDrawOffset(float scale) {
		float padding = 8 * DisplayUtil.density;

		float outLeft = getPaddingLeft() + padding;
		float outRight = getPaddingRight() + padding;
		float outTop = getPaddingTop() + padding;
		float outBottom = getPaddingBottom() + padding;
		
		float[] delta = new float[2];
		
		// Moves the crop's top-left corner onto the margin corner, then centres any spare space.
		// Continuing the example: delta x = 8, diffW = 0, and diffH = 200, so delta y = 8 + 100 =
		// 108.
		delta[0] = outLeft;
		delta[0] -= cropLeft * scale;
		delta[1] = outTop;
		delta[1] -= cropTop * scale;

		float diffW = getWidth() - outLeft - outRight - getCropWidth() * scale;
		// Only positive spare space is centred.
		if(diffW > 0) {
			delta[0] += diffW / 2;
		}
		float diffH = getHeight() - outTop - outBottom - getCropHeight() * scale;
		if(diffH > 0) {
			delta[1] += diffH / 2;
		}

		return delta;
	}

	public void setZoomToCrop(boolean zoomToCrop) {
		// Takes effect on the next fitToView; nothing is redrawn here.
		this.zoomToCrop = zoomToCrop;
	}

}

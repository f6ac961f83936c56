/*
 * Draws a Drawable through an image-to-screen matrix that callers pan and zoom, and brings that
 * matrix back within limits. Every matrix change goes through markDirty, which flags the cached
 * inverse so getScreenToImageMatrix recomputes it lazily, and redraws. fitImage builds a target
 * matrix that either fits the whole image or clamps the current scale and position, and applies it
 * at once or through MatrixAnimator, which steps the matrix via the view's posted runnables. Touch
 * input stops a running animation by clearing the animation field, which the animator checks on
 * every frame.
 */
package app.zoom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.util.ViewUtils;

import java.util.Arrays;

public class MatrixImageView extends View
{
	/**
	 * Moves the matrix from startValues to endValues over duration milliseconds with overshoot
	 * easing, one step about every 16 ms.
	 */
	private class MatrixAnimator implements Runnable
	{
		public static final float duration = 400;
		
		public long startTime;
		public final float[] startValues;
		public final float[] endValues;
		public final float[] currentValues = new float[9];
		
		public MatrixAnimator(float[] startValues, float[] endValues, EmptyMarker dummy)
		{
			this.startValues = startValues;
			this.endValues = endValues;
		}
		
		@Override
		public void run()
		{
			// Drops any further queued copy of itself so only one frame is pending.
			removeCallbacks(this);
			
			// onTouchEvent and a newer fitImage replace the animation field, so an animator that
			// is no longer current stops without touching the matrix.
			if(this != getAnimation(MatrixImageView.this))
				return; //stopped (or replaced)
			
			else if(SystemClock.elapsedRealtime() >= startTime + (long) duration)
			{
				// The last step sets the exact end values, so no overshoot remains, and clears the
				// field.
				getMatrixOf(MatrixImageView.this).setValues(endValues);
				invalidateMatrix(MatrixImageView.this);
				setAnimation(MatrixImageView.this, null);
			}
			else
			{
				// Elapsed fraction, e.g. 200 ms of 400 gives 0.5, which the overshoot interpolator
				// maps to 1.125, briefly past the target.
				final float rel = (SystemClock.elapsedRealtime() - startTime) / duration;
				
				final float fract = interpolator.getInterpolation(rel);
				
				for(int i = 0; i< 9; ++i)
					currentValues[i] = ViewUtils.lerpScaled(endValues[i], startValues[i], fract, startValues[i]);
				getMatrixOf(MatrixImageView.this).setValues(currentValues);
				invalidateMatrix(MatrixImageView.this);
				
				// Reposts itself about every 16 ms, roughly one display frame.
				postDelayed(this, 16);
			}
		}
		
		public static void startAnimation(MatrixAnimator animator)
		{
			animator.scheduleFrame();
		}
		
		public final void scheduleFrame()
		{
			// The first frame runs 40 ms from now and startTime moves by the same 40, so rel
			// starts at 0.
			startTime = SystemClock.elapsedRealtime() + 40;
			postDelayed(this, 40);
		}
	}
	
	public static final OvershootInterpolator interpolator = new OvershootInterpolator();
	
	/**
	 * The animator allowed to change the matrix, or null; replacing or clearing it stops the old
	 * one at its next frame.
	 */
	public MatrixAnimator animation;
	public Drawable drawable;
	/**
	 * matrixDirty marks screenToImage stale; needsLayout is set before a refit and cleared by
	 * fitImage.
	 */
	public boolean matrixDirty, needsLayout;
	/**
	 * imageToScreen is the source of truth; screenToImage is only its cached inverse.
	 */
	public final Matrix imageToScreen = new Matrix(), screenToImage = new Matrix();
	
	public MatrixImageView(Context context)
	{
		this(context, null, 0);
	}
	
	public MatrixImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public MatrixImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	public static MatrixAnimator getAnimation(MatrixImageView view)
	{
		return view.animation;
	}
	
	public static MatrixAnimator setAnimation(MatrixImageView view, MatrixAnimator animation)
	{
		view.animation = animation;
		return animation;
	}
	
	public static Matrix getMatrixOf(MatrixImageView view)
	{
		return view.imageToScreen;
	}
	
	public static void invalidateMatrix(MatrixImageView view)
	{
		view.markDirty();
	}
	
	public final void fitImage(boolean fitWholeImage, boolean animate)
	{
		needsLayout = false;
		
		// Without an image or a size the fit scales would divide by zero, so the matrix is just
		// reset.
		if(drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0 || getWidth() == 0 || getHeight() == 0)
		{
			//reset
			imageToScreen.reset();
			markDirty();
			return;
		}
		
		//save old values
		float[] startMatrix = new float[9];
		imageToScreen.getValues(startMatrix);
		
		// Content area inside the padding; e.g. a 400x100 image in a 1000x500 area gives fit
		// scales 2.5 and 5, and the whole image fits at 2.5.
		final int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		final int maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		
		final float horFitScale = (float) maxWidth / drawable.getIntrinsicWidth();
		final float verFitScale = (float) maxHeight / drawable.getIntrinsicHeight();
		float targetScale = Math.min(horFitScale, verFitScale); //fit whole image
		
		final float[] targetMatrix = new float[9];
		imageToScreen.getValues(targetMatrix);
		
		//keep the current scale within its limits or fit the whole image?
		if(!fitWholeImage)
		{
			// Average of the two axis scales; below the fit scale it snaps up to the fit, above
			// eight times the larger fit scale (40 in the example) it is capped.
			final float currentScale = (targetMatrix[Matrix.MSCALE_X] + targetMatrix[Matrix.MSCALE_Y]) / 2;
			final float maxScale = Math.max(horFitScale, verFitScale) * 8;
			
			//image smaller than min-scale? -> keep the fitting scale
			if(!(currentScale < targetScale))
			{
				targetScale = currentScale;
				
				//image bigger than max-scale?
				if(currentScale > maxScale)
				{
					targetScale = maxScale;
					
					//center zoom
					final float centerX = getPaddingLeft() + maxWidth / 2f;
					final float centerY = getPaddingTop() + maxHeight / 2f;
					// fract is the share of zoom removed, e.g. capping 50 at 40 gives 1 - 40/50 =
					// 0.2, which weights each translation toward the content center.
					final float fract = 1 - maxScale / currentScale;
					targetMatrix[Matrix.MTRANS_X] = ViewUtils.lerpScaled(centerX, targetMatrix[Matrix.MTRANS_X], fract, targetMatrix[Matrix.MTRANS_X]);
					targetMatrix[Matrix.MTRANS_Y] = ViewUtils.lerpScaled(centerY, targetMatrix[Matrix.MTRANS_Y], fract, targetMatrix[Matrix.MTRANS_Y]);
				}
			}
		}
		
		targetMatrix[Matrix.MSCALE_X] = targetScale;
		targetMatrix[Matrix.MSCALE_Y] = targetScale;
		
		final float imageWidth = targetScale * drawable.getIntrinsicWidth();
		final float imageHeight = targetScale * drawable.getIntrinsicHeight();
		
		// An image no wider than the area is centered, e.g. 2.5 x 400 = 1000 in 1000 gives offset
		// 0; a wider one is only clamped so no gap opens at either side.
		if(targetScale <= horFitScale) //centerHorizontal
			targetMatrix[Matrix.MTRANS_X] = getPaddingLeft() + (maxWidth - imageWidth) / 2;
		else
		{
			//clip horizontal
			final int leftClip = getPaddingLeft();
			final float rightClip = getWidth() - getPaddingRight() - imageWidth;
			
			// The left edge may not sit right of the padding, and the right edge may not sit left
			// of the inner right border.
			if(targetMatrix[Matrix.MTRANS_X] > leftClip)
				targetMatrix[Matrix.MTRANS_X] = leftClip;
			else if(targetMatrix[Matrix.MTRANS_X] < rightClip)
				targetMatrix[Matrix.MTRANS_X] = rightClip;
		}
		
		// Same rule vertically; in the example 2.5 x 100 = 250 in 500 gives a top offset of 125.
		if(targetScale <= verFitScale) //center vertical
			targetMatrix[Matrix.MTRANS_Y] = getPaddingTop() + (maxHeight - imageHeight) / 2;
		else
		{
			//clip vertical
			final int topClip = getPaddingTop();
			final float bottomClip = getHeight() - getPaddingBottom() - imageHeight;
			
			if(targetMatrix[Matrix.MTRANS_Y] > topClip)
				targetMatrix[Matrix.MTRANS_Y] = topClip;
			else if(targetMatrix[Matrix.MTRANS_Y] < bottomClip)
				targetMatrix[Matrix.MTRANS_Y] = bottomClip;
		}
		
		//update matrix
		final boolean same = Arrays.equals(startMatrix, targetMatrix);
		
		// An unchanged matrix needs only a redraw; otherwise the animator is stored in animation
		// before starting, so its frames pass the current-animation check.
		if(same)
			invalidate();
		else if(animate)
			MatrixAnimator.startAnimation(animation = new MatrixAnimator(startMatrix, targetMatrix, null));
		else
		{
			imageToScreen.setValues(targetMatrix);
			markDirty();
		}
	}
	
	public Drawable getDrawable()
	{
		return drawable;
	}
	
	/**
	 * @return image-to-screen coordinates matrix
	 */
	public Matrix getImageToScreenMatrix()
	{
		return imageToScreen;
	}
	
	/**
	 * @return screen-to-image coordinates matrix
	 */
	public Matrix getScreenToImageMatrix()
	{
		// The inverse is recomputed only after markDirty and reused between changes.
		if(matrixDirty)
		{
			imageToScreen.invert(screenToImage);
			matrixDirty = false;
		}
		
		return screenToImage;
	}
	
	/**
	 * Invalidates all used matrices and/or matrix-dependent values
	 */
	public final void markDirty()
	{
		matrixDirty = true;
		invalidate();
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		
		if(drawable != null)
		{
			canvas.save();
			canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
			// The clip is set before the concat, so it stays in screen space while the drawable is
			// drawn in image coordinates.
			canvas.concat(imageToScreen); //scaling defined by matrix
			drawDrawable(canvas);
			canvas.restore();
		}
	}
	
	public void drawDrawable(Canvas canvas)
	{
		// Bounds are the intrinsic size, so the matrix alone decides where and how large the image
		// appears.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
	}
	
	/**
	 * Clearing the field stops a running MatrixAnimator at its next frame; every event is
	 * consumed.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		//stop animation
		animation = null;
		return true;
	}
	
	/**
	 * Resizes the current image so that it can be viewed entirely.
	 */
	public void fitToView()
	{
		fitImage(true, false);
	}
	
	/**
	 * Animates the current scale and position back into their limits.
	 */
	public void animateFit()
	{
		fitImage(false, true);
	}
	
	/**
	 * Resets the current image transformation
	 */
	public void resetMatrix()
	{
		imageToScreen.reset();
		markDirty();
	}
	
	/**
	 * Zooms by the given multiplier from the upper-left corner
	 */
	public void zoomBy(float scaleX, float scaleY)
	{
		imageToScreen.postScale(scaleX, scaleY);
		markDirty();
	}
	
	/**
	 * Zooms by the given multiplier around the given point.
	 */
	public void zoomAround(float scaleX, float scaleY, float x, float y)
	{
		imageToScreen.postScale(scaleX, scaleY, x, y);
		markDirty();
	}
	
	/**
	 * Translates the image by the given delta.
	 */
	public void translateBy(float dx, float dy)
	{
		imageToScreen.postTranslate(dx, dy);
		markDirty();
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// fitImage clears needsLayout first, so the fallback fitImage(false, false) runs only if
		// fitToView returned without reaching it.
		needsLayout = true;
		fitToView();
		
		if(needsLayout)
			fitImage(false, false);
	}
	
	public void setDrawable(Drawable drawable)
	{
		// A new or removed drawable, or a different intrinsic size, refits the whole image; a
		// same-size swap keeps zoom and position and only redraws.
		final boolean sizeChanged = (drawable == null) || (this.drawable == null) || (drawable.getIntrinsicWidth() != this.drawable.getIntrinsicWidth()) || (drawable.getIntrinsicHeight() != this.drawable.getIntrinsicHeight());
		this.drawable = drawable;
		
		if(sizeChanged)
		{
			needsLayout = true;
			fitToView();
			
			if(needsLayout)
				fitImage(false, false);
		}
		else
			invalidate();
	}
}

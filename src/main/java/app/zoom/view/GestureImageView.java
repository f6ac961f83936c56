/*
 * Turns touch events into image panning and into one-finger gesture callbacks, on top of
 * MatrixImageView's matrix. Each event is reduced to the centroid of its pointers, which
 * updateTouchPoints records in screen and image coordinates before anything else reads it. With a
 * GestureListener set, one-finger touches go to it as start, move and end callbacks and only
 * multi-finger touches pan; without one, one finger pans too. Panning and scaling run only while a
 * ScaleGestureDetector exists, and every lift or cancel animates the image back into its limits.
 */
package app.zoom.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class GestureImageView extends MatrixImageView
{
	/**
	 * Gets onGestureStart on a single-finger down, onGestureMove per move, then one onGestureEnd,
	 * with multiTouch true when a second finger cut the gesture short.
	 */
	public static interface GestureListener
	{
		//multi touch? -> discard affected lines
		public void onGestureEnd(boolean multiTouch);
		
		public void onGestureMove();
		
		public void onGestureStart();
	}
	
	public GestureListener listener;
	
	/**
	 * True between onGestureStart and onGestureEnd, so a gesture is neither started mid-touch nor
	 * ended twice.
	 */
	public boolean gestureActive;
	/**
	 * Pointer count of the previous event; an event with a different count does not pan, because
	 * the centroid jumps when a finger lands or lifts.
	 */
	public int lastPointerCount;
	
	public ScaleGestureDetector scaleDetector;
	
	public final float[] screenTouch = new float[2]; //onscreen x,y of the last event
	public final float[] imageTouch = new float[2]; //image x,y of the last event
	public final float[] lastScreenTouch = new float[2], lastImageTouch = new float[2]; //onscreen / image x,y of the event before the last event
	
	public GestureImageView(Context context)
	{
		this(context, null, 0);
	}
	
	public GestureImageView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	public GestureImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// Moving is on by default, so a new view pans and scales until setAllowMoving(false).
		setAllowMoving(true);
	}
	
	/**
	 * Shifts the current point into the last-point arrays, then stores the new one and its image
	 * copy mapped through the inverse matrix as it stands before this event pans.
	 */
	public void updateTouchPoints(float x, float y)
	{
		//store last touch-position
		lastScreenTouch[0] = screenTouch[0];
		lastScreenTouch[1] = screenTouch[1];
		lastImageTouch[0] = imageTouch[0];
		lastImageTouch[1] = imageTouch[1];
		
		screenTouch[0] = x;
		screenTouch[1] = y;
		
		imageTouch[0] = x;
		imageTouch[1] = y;
		getScreenToImageMatrix().mapPoints(imageTouch);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// MatrixImageView clears the running animation here, so the finger takes over the matrix.
		super.onTouchEvent(event);
		
		//calculcate center over all touch points
		float sumX = 0, sumY = 0;
		// Centroid of all pointers, e.g. fingers at (100, 200) and (300, 400) give (200, 300).
		for(int i = 0; i < event.getPointerCount(); ++i)
		{
			sumX += event.getX(i);
			sumY += event.getY(i);
		}
		updateTouchPoints(sumX / event.getPointerCount(), sumY / event.getPointerCount());
		
		//call touch listener
		if(listener != null)
		{
			// Only a fresh single-finger down starts a gesture, so touches that begin with several
			// fingers never reach the listener.
			if(!gestureActive)
			{
				//start listening to touch events if a single finger is pressed
				if(event.getAction() == MotionEvent.ACTION_DOWN && event.getPointerCount() == 1)
				{
					gestureActive = true;
					listener.onGestureStart();
				}
			}
			else if(gestureActive) //currently active
			{
				// A second finger turns the touch into pan or zoom, so the gesture ends as
				// multi-touch.
				if(event.getPointerCount() > 1)
				{
					gestureActive = false;
					listener.onGestureEnd(true);
				}
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					gestureActive = false;
					listener.onGestureEnd(false);
				}
				else if(event.getAction() == MotionEvent.ACTION_MOVE)
					listener.onGestureMove();
			}
		}
		
		//check for scale
		if(scaleDetector != null)
		{
			scaleDetector.onTouchEvent(event);
			
			//move image?
			boolean move = (listener == null) && (scaleDetector == null || !scaleDetector.isInProgress());
			// Without a listener one finger pans unless a pinch is in progress; with a listener
			// only two or more fingers pan.
			if(event.getPointerCount() > 1)
				move = true;
			
			// Equal counts keep the delta between centroids of the same fingers; e.g. when a
			// second finger lands the count goes from 1 to 2 and that event does not pan.
			if(move && event.getPointerCount() == lastPointerCount && event.getAction() == MotionEvent.ACTION_MOVE)
				translateBy(screenTouch[0] - lastScreenTouch[0], screenTouch[1] - lastScreenTouch[1]);
		}
		
		//rebound
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
			animateFit();
		
		lastPointerCount = event.getPointerCount();
		return true;
	}
	
	public float getImageTouchX()
	{
		return imageTouch[0];
	}
	
	public float getImageTouchY()
	{
		return imageTouch[1];
	}
	
	public float getLastImageTouchX()
	{
		return lastImageTouch[0];
	}
	
	public float getLastImageTouchY()
	{
		return lastImageTouch[1];
	}
	
	public float getLastScreenTouchX()
	{
		return lastScreenTouch[0];
	}
	
	public float getLastScreenTouchY()
	{
		return lastScreenTouch[1];
	}
	
	public float getScreenTouchX()
	{
		return screenTouch[0];
	}
	
	public float getScreenTouchY()
	{
		return screenTouch[1];
	}
	
	/**
	 * A null detector turns off pinch zoom and panning alike, since onTouchEvent pans only inside
	 * its detector check.
	 */
	public void setAllowMoving(boolean allowMoving)
	{
		if(allowMoving)
		{
			scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener(this));
			updateDetectorFlags();
		}
		else
			scaleDetector = null;
	}
	
	/**
	 * The detector flags are refreshed because quick scale depends on whether a listener is set.
	 */
	public void setSingleTouchHandler(GestureListener listener)
	{
		this.listener = listener;
		updateDetectorFlags();
	}
	
	/**
	 * Quick and stylus scale are enabled only without a listener, so those gestures do not zoom
	 * while one finger goes to the listener; the version checks guard APIs missing on older
	 * Android.
	 */
	public final void updateDetectorFlags()
	{
		if(scaleDetector == null)
			return;
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			scaleDetector.setQuickScaleEnabled(listener == null);
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			scaleDetector.setStylusScaleEnabled(listener == null);
	}
}

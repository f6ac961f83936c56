/*
 * Turns pinch gestures into zoom calls on the view.
 */
package app.zoom.view;

import android.view.ScaleGestureDetector;

/** Pinch zoom of a GestureImageView around the fingers' focus point. */
public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	public final GestureImageView view;
	
	public ScaleListener(GestureImageView view)
	{
		this.view = view;
	}
	
	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		final float factor = detector.getScaleFactor();
		// The same factor goes to both axes, so the zoom is uniform, with the pinch's focus point
		// as its centre.
		view.zoomAround(factor, factor, detector.getFocusX(), detector.getFocusY());
		// Returning true makes the detector measure the next factor from this event rather than
		// from the gesture's start.
		return true;
	}
}

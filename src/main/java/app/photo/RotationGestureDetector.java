/*
 * Turns raw touch events into a two-finger rotation gesture. A second pointer going down starts
 * the gesture and asks the listener whether to rotate; moves then update the angle and focus, and
 * a pointer lifting or a cancel ends it. inGesture and isRotating decide which events are acted
 * on, and the listener reads angle, deltaAngle and focus from the public fields of the detector
 * passed to each callback.
 */
package app.photo;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Custom wrapping for 2-finger rotation gestures
 */
public class RotationGestureDetector {
    public float previousAngle;
    public float angle;
    public float deltaAngle;
    public float pressure;
    public float previousPressure;
    public float focusX;
    public float focusY;
    public final RotationGestureListener listener;
    public boolean isRotating;
    public boolean inGesture;

    public RotationGestureDetector(Context ctx, RotationGestureListener listener) {
        Context ctx1 = ctx.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Catches IllegalArgumentException, which MotionEvent can throw for an invalid pointer index,
     * and reports the event as not handled.
     */
    public boolean onTouchEvent(MotionEvent event) {

        try {
            return processEvent(event);
        }
        catch (IllegalArgumentException e) {

            return false;
        }
    }

    /**
     * Returns true for every event that does not throw, even ignored ones, so the caller keeps
     * receiving the rest of the stream.
     */
    public final boolean processEvent(MotionEvent event) {
        int action = event.getAction();

        if (!inGesture) {
            if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {

                float x0 = event.getX(0);
                float y0 = event.getY(0);
                float x1 = event.getX(1);
                float y1 = event.getY(1);

                float angle = (float) Math.atan2(y1 - y0, x1 - x0);

                pressure = event.getPressure(0) + event.getPressure(1);

                long time = event.getEventTime();

                pressure = 0;

                updateAngles(event);

                inGesture = true;

                // If the listener returns false, moves are ignored, but inGesture stays set until
                // a pointer lifts or a cancel arrives.
                isRotating = listener.onRotationBegin(this);
            }
        }
        else {
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    if (isRotating) {
                        previousPressure = pressure;
                        pressure = event.getPressure(0) + event.getPressure(1);

                        // skip updates while the combined pressure drops sharply
                        if (pressure / previousPressure > 0.67f) {
                            // For example, a previous pressure sum of 1.0 and a new sum of 0.6
                            // gives a ratio of 0.6, so the angle stays unchanged for that move.
                            updateAngles(event);
                            listener.onRotationUpdate(this);
                        }
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    inGesture = false;

                    if (isRotating) {
                        isRotating = false;
                        listener.onRotationEnd(this);
                    }

                    // Reads which pointer went up from the index bits of the action, then puts the
                    // focus on the other of the first two pointers. Lifting index 0 leaves the
                    // focus on pointer 1.
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;

                    focusX = event.getX(newPointerIndex);
                    focusY = event.getY(newPointerIndex);

                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    inGesture = false;

                    if (isRotating) {
                        isRotating = false;
                        listener.onRotationEnd(this);
                    }

                    break;
                }
            }
        }
        return true;
    }

    public final void updateAngles(MotionEvent event) {
        float x0 = event.getX(0);
        float y0 = event.getY(0);
        float x1 = event.getX(1);
        float y1 = event.getY(1);

        // At gesture start, previousAngle still holds the angle left over from the previous
        // gesture.
        previousAngle = angle;

        // atan2 gives radians from -π to π. deltaAngle is not wrapped, so crossing ±π jumps by
        // nearly 2π.
        angle = (float) Math.atan2(y1 - y0, x1 - x0);

        deltaAngle = angle - previousAngle;

        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
    }

    public interface RotationGestureListener {
        boolean onRotationBegin(RotationGestureDetector detector);

        void onRotationUpdate(RotationGestureDetector detector);

        void onRotationEnd(RotationGestureDetector detector);
    }

    /**
     * Adds no methods, so subclasses must still implement all three callbacks.
     */
    public static abstract class SimpleRotationListener implements RotationGestureDetector.RotationGestureListener {
    }
}

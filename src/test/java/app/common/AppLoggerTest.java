/*
 * Checks two geometry helpers of AppLogger, with points given as {x, y} arrays. eyeAngle gives the
 * slope in degrees of the line through two points, and ellipseValue is 1 on an ellipse with the
 * given half-axes.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppLoggerTest {

    @Test
    public void eyeAngleIsTheSlopeOfTheEyeLineInDegrees() {
        assertEquals(0f, AppLogger.eyeAngle(new float[] {100, 200}, new float[] {200, 200}), 1e-4f);
        // From (100,200), a rise of 100 over a run of 100 gives 45 degrees, and a fall of 100
        // gives -45.
        assertEquals(45f, AppLogger.eyeAngle(new float[] {100, 200}, new float[] {200, 300}), 1e-4f);
        assertEquals(-45f, AppLogger.eyeAngle(new float[] {100, 200}, new float[] {200, 100}), 1e-4f);
    }

    @Test
    public void ellipseValueIsOneOnTheOutline() {
        assertEquals(1f, AppLogger.ellipseValue(new float[] {30, 0}, 30, 20), 1e-6f);
        assertEquals(1f, AppLogger.ellipseValue(new float[] {0, -20}, 30, 20), 1e-6f);
        // With half-axes 30 and 20, (10,10) lies inside the outline and (25,15) lies outside it.
        assertTrue(AppLogger.ellipseValue(new float[] {10, 10}, 30, 20) < 1f);
        assertTrue(AppLogger.ellipseValue(new float[] {25, 15}, 30, 20) > 1f);
    }
}

/*
 * Draws a marker as an oval of the scaled width and height centered on its point. It keeps the
 * base crosshair and the centered hit box.
 */
package ui.marker;

import android.graphics.Canvas;
import android.graphics.RectF;

public class OvalMarker extends BaseMarker {

    public OvalMarker(float x, float y, String label, float width, float height, float strokeScale) {
        super(x, y, label, width, height, strokeScale);
    }

    @Override
    public void drawShape(Canvas canvas, float[] point) {
        RectF r = new RectF(point[0] - width/2, point[1] - height/2, point[0]+width/2, point[1]+height/2);
        canvas.drawOval(r, paint);
    }
}

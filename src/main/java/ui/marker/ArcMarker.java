/*
 * Draws a marker as a short arc at the bottom of an oval that sits above the anchor point, with no
 * crosshair. Its hit area leans upward to cover that arc, unlike the centered box in BaseMarker.
 */
package ui.marker;

import android.graphics.Canvas;
import android.graphics.RectF;

import app.zoom.view.MatrixImageView;

public class ArcMarker extends BaseMarker {

    public ArcMarker(float x, float y, String label, float sizeX, float sizeY, float strokeScale) {
        super(x, y, label, sizeX, sizeY, strokeScale);
    }

    @Override
    public void drawShape(Canvas canvas, float[] point) {
        // The oval box spans twice the height above the point and ends at the point. For example,
        // with height 40 it runs from y-80 to y.
        RectF r = new RectF(point[0] - width/2, point[1] - height*2, point[0]+width/2, point[1]);
        // Android angles run clockwise from the positive x axis, so 90 is the bottom. Sweeping -80
        // from 130 ends at 50 and passes through the bottom, just above the anchor.
        canvas.drawArc(r, 130, -80, false, paint);
    }

    @Override
    public void drawCrosshair(Canvas canvas, float[] point) {
        // Arc markers have no crosshair
    }

    @Override
    public boolean hitTest(float[] point, float[] targetPoint, float[] pos2, MatrixImageView view) {
        float offsetX = point[0] - targetPoint[0];
        float offsetY = point[1] - targetPoint[1];
        // With height 40, the touch is accepted from 40 px above to 20 px below the marker, and
        // within half the width on either side.
        return Math.abs(offsetX) < (width/2) && -offsetY < height && offsetY < height*0.5;
    }
}

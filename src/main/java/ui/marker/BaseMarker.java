/*
 * Base marker that keeps one anchor point in image coordinates, paints, and a size scaled by
 * strokeScale. draw optionally rotates the canvas about the screen point, then calls drawShape and
 * drawCrosshair, and adds the label when highlighted. Subclasses supply drawShape and may replace
 * the crosshair or hit test.
 */
package ui.marker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import app.zoom.view.MatrixImageView;
import app.common.AppLogger;

public class BaseMarker implements Marker {

    public final float strokeScale;
    public String label;
    /**
     * Live anchor in image coordinates: getPosition hands out this array and moveTo writes into
     * it.
     */
    public float[] points = new float[2];
    public Paint paint;
    public Paint strokePaint;
    public float width = 40;
    public float height = 40;
    /**
     * Degrees about the screen point. Zero skips the canvas save and restore entirely.
     */
    public float rotation = 0;

    public BaseMarker(float x, float y, String label, float width, float height, float strokeScale) {
        this.points[0] = x;
        this.points[1] = y;
        this.label = label;
        this.paint = AppLogger.createPaint(strokeScale);
        this.strokePaint = AppLogger.createPaint(strokeScale);
        strokePaint.setColor(Color.BLACK);
        // The outline paint is black and twice the normal stroke width.
        strokePaint.setStrokeWidth(AppLogger.getStrokeWidth(strokeScale)*2);
        this.strokeScale = strokeScale;
        // The default of 40 is always replaced here. A width of 20 with strokeScale 2 gives 40 px.
        this.width = width*strokeScale;
        this.height = height*strokeScale;
    }

    @Override
    public void draw(Canvas canvas, Matrix drawMatrix, float[] point, float scale, boolean highlight) {

        boolean rotate = rotation != 0;

        // Rotation pivots on the marker's own screen point by translating there, rotating, and
        // translating back. The matching restore below runs only under the same condition.
        if (rotate) {
            canvas.save();
            canvas.translate(point[0], point[1]);
            canvas.rotate(rotation);
            canvas.translate(-point[0], -point[1]);
        }

        drawShape(canvas, point);
        drawCrosshair(canvas, point);

        if (highlight && label != null) {
            // Text needs FILL. The style is put back to STROKE afterward, so the next shape and
            // crosshair draw as outlines.
            paint.setStyle(Paint.Style.FILL);

            float width = paint.measureText(label);
            float top = paint.getTextSize();
            // The label is centered horizontally and its baseline sits one text size plus half the
            // marker height below the point. For example, text size 20 and height 40 put the
            // baseline 40 px down.
            canvas.drawText(label, point[0] - width / 2, point[1] + top + this.height / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
        }

        if (rotate) {
            canvas.restore();
        }
    }

    // Drawn by subclasses
    public void drawShape(Canvas canvas, float[] point) {
        throw new NullPointerException();
    }

    public void drawCrosshair(Canvas canvas, float[] point) {
        // Two lines of 10*strokeScale each, crossing at the point.
        canvas.drawLine(point[0] - 5 * strokeScale, point[1], point[0] + 5 * strokeScale, point[1], paint);
        canvas.drawLine(point[0], point[1] - 5 * strokeScale, point[0], point[1] + 5 * strokeScale, paint);
    }

    @Override
    public float[] getPosition() {
        // This returns the array itself, not a copy. MarkerImageView copies the values before
        // mapping them because mapPoints overwrites its input.
        return points;
    }

    @Override
    public boolean hitTest(float[] point, float[] targetPoint, float[] pos2, MatrixImageView view) {
        float offsetX = point[0] - targetPoint[0];
        float offsetY = point[1] - targetPoint[1];
        // Hit box centered on the marker: with width 40 the touch must be under 20 px away
        // horizontally.
        return Math.abs(offsetX) < width / 2 && Math.abs(offsetY) < height/ 2;
    }

    @Override
    public void setSelected(boolean selected) {

    }

    @Override
    public void moveTo(float nx, float ny) {
        // The coordinates are in image space; MarkerImageView converts the touch before calling
        // this.
        points[0] = nx;
        points[1] = ny;
    }

    public void setHighlight(boolean highlight) {
        // Highlighted markers paint white, the rest red.
        paint.setColor(highlight ? Color.WHITE : Color.RED);
    }

    @Override
    public boolean isMovable(){
        return true;
    }
}

/*
 * Contract MarkerImageView relies on: markers report an image-space position, draw at a screen
 * point it computes, test touches in screen space, and accept moves in image coordinates.
 */
package ui.marker;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.zoom.view.MatrixImageView;

public interface Marker {
    void draw(Canvas canvas, Matrix matrix, float[] point, float scale, boolean highlight);
    float[] getPosition();
    boolean isMovable();
    boolean hitTest(float[] point, float[] targetPoint, float[] pos2, MatrixImageView view);
    void moveTo(float nx, float ny);
    void setSelected(boolean selected);
}

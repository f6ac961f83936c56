/*
 * Image view that overlays a list of markers stored in image coordinates and lets one be dragged.
 * Drawing maps each position to the screen through the image-to-screen matrix. A gesture picks the
 * nearest hit marker, and each move converts the finger position, less the original touch offset,
 * back to image space and notifies the presenter. While a movable marker is dragged, a circle 75dp
 * above it shows the bitmap under the finger and the marker again. setBitmap must have run first,
 * since that drawing uses the shader.
 */
package ui.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import app.zoom.view.GestureImageView;
import app.core.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class MarkerImageView extends GestureImageView implements GestureImageView.GestureListener {

    /**
     * Scratch matrix for the preview circle's shader, so no Matrix is allocated on each frame.
     */
    public final Matrix matrix = new Matrix();
    public final List<Marker> markers = new ArrayList<>();
    /**
     * Screen offset from the picked marker to the finger, set by findMarkerAt and used by
     * moveSelected so the marker does not jump to the touch.
     */
    public final float[] touchOffset = new float[2];
    /**
     * Shared buffer for drawMarker and moveSelected; each call overwrites it before use.
     */
    public final float[] scratchPoints = new float[2];
    public final float[] markerPos = new float[2];
    public final float[] origin = new float[2];
    public final float[] drawableSize = new float[2];

    public MarkerPresenter presenter;
    public Marker selected;
    /**
     * Most recently added or picked marker. Unlike selected, it survives the end of a gesture.
     */
    public Marker lastSelected;

    public boolean drawMarkers = true;

    public Paint shaderPaint = new Paint();
    public Paint ringPaint = new Paint();
    public Paint circlePaint;
    public BitmapShader shader;

    static {
        MarkerImageView.class.getSimpleName();
    }

    public MarkerImageView(Context context) {
        this(context, null);
    }

    public MarkerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DisplayUtil.density * 2f);
        ringPaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setColor(Color.BLACK);

        setSingleTouchHandler(this);
    }

    public void addMarker(Marker marker) {
        this.markers.add(marker);
        lastSelected = marker;
    }



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers run in order: background hook, every marker unhighlighted, foreground hook, drag
        // preview, then the overlay hook on top.
        if (drawMarkers) {
            drawBackground(canvas);

            for (Marker marker : markers) {
                drawMarker(canvas, marker, false);
            }

            drawForeground(canvas);

            if (selected != null && selected.isMovable()) {
                float dx = 0f;
                // With density 2 the preview circle has a 100 px radius and its center sits 150 px
                // above the marker.
                float dy = -(75f * DisplayUtil.density);
                float r = DisplayUtil.density * 50f;

                matrix.set(getImageToScreenMatrix());
                matrix.postTranslate(dx, dy);
                // The shader reuses the image's own screen transform shifted up by dy, so the
                // circle shows the image around the marker at the same scale, moved above the
                // finger.
                shader.setLocalMatrix(matrix);

                // draw plain circle
                markerPos[0] = selected.getPosition()[0];
                markerPos[1] = selected.getPosition()[1];
                getImageToScreenMatrix().mapPoints(markerPos);
                canvas.drawCircle(markerPos[0] + dx, markerPos[1] + dy, r, circlePaint);

                // draw shader only inside circle
                canvas.save();
                origin[0] = 0f;
                origin[1] = 0f;
                // The image's size is treated as a point, its bottom-right corner, so mapping it
                // yields that corner on screen.
                drawableSize[0] = getDrawable().getIntrinsicWidth();
                drawableSize[1] = getDrawable().getIntrinsicHeight();
                getImageToScreenMatrix().mapPoints(origin);
                getImageToScreenMatrix().mapPoints(drawableSize);
                // The clip is limited to the image's screen bounds shifted by dy, so parts of the
                // circle beyond the image keep the plain black fill.
                canvas.clipRect(origin[0], origin[1] + dy, drawableSize[0],
                        drawableSize[1] + dy);
                canvas.drawCircle(markerPos[0] + dx, markerPos[1] + dy, r, shaderPaint);
                canvas.restore();

                // The highlighted copy is drawn 75dp up by drawMarker, centered in the circle,
                // before the white ring is added on top.
                drawMarker(canvas, selected, true);
                canvas.drawCircle(markerPos[0] + dx, markerPos[1] + dy, r, ringPaint);
            }

            drawOverlay(canvas);
        }
    }


    public void drawBackground(Canvas canvas) {

    }

    public void drawForeground(Canvas canvas) {
    }

    public void drawOverlay(Canvas canvas) {

    }

    public final void drawMarker(Canvas canvas, Marker marker, boolean highlight) {
        Matrix matrix = getImageToScreenMatrix();

        scratchPoints[0] = marker.getPosition()[0];
        scratchPoints[1] = marker.getPosition()[1];
        // Converts the stored image position to screen pixels in place; the marker's own array is
        // left untouched.
        matrix.mapPoints(scratchPoints);

        if (highlight) {
            scratchPoints[1] -= 75f * DisplayUtil.density;
        }

        // The scale argument is the screen length of one image unit taken from the current matrix.
        marker.draw(canvas, matrix, scratchPoints, matrix.mapRadius(1f), highlight);
    }

    @Override
    public void onGestureStart() {
        // This moves only a marker still selected from before; a finished gesture has already
        // cleared selected.
        moveSelected();

        // touchOffset is filled by the hit test for the new marker.
        selected = findMarkerAt(getScreenTouchX(), getScreenTouchY(), touchOffset);
        if (selected != null) {
            lastSelected = selected;
            selected.setSelected(true);
        }
        invalidate();
    }

    @Override
    public void onGestureEnd(boolean cancelled) {
        // Clears the selection on any end, cancelled or not, which also removes the drag preview
        // on the next draw.
        if (selected != null) {
            selected.setSelected(false);
            selected = null;
        }
        invalidate();
    }

    @Override
    public void onGestureMove() {
        moveSelected();
        invalidate();
    }

    public Marker getLastSelectedMarker() {
        return lastSelected;
    }

    public Marker findMarkerAt(float x, float y, float[] rel) {
        Marker hitMarker = null;
        float mindsq = Float.MAX_VALUE;
        float[] touchPoint = {x, y};
        float[] pos1 = new float[2];
        float[] pos2 = new float[2];
        // The scan goes from last to first, so markers drawn on top are tested first. Because the
        // comparison below is strict, such a marker also wins a tie in distance.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            pos1[0] = marker.getPosition()[0];
            pos1[1] = marker.getPosition()[1];
            getImageToScreenMatrix().mapPoints(pos1);
            // pos2 starts at the marker's screen point. hitTest may change it, and the distance
            // and offset are measured from its final value.
            pos2[0] = pos1[0];
            pos2[1] = pos1[1];
            boolean hit = marker.hitTest(touchPoint, pos1, pos2, this);
            if (hit) {
                float dx = pos2[0] - touchPoint[0];
                float dy = pos2[1] - touchPoint[1];
                // This holds the plain Euclidean distance, not its square. Ordering by either
                // gives the same pick.
                float dsq = (float) Math.sqrt(dx * dx + dy * dy);
                if (dsq < mindsq) {
                    mindsq = dsq;
                    hitMarker = marker;

                    if (rel != null) {
                        // The offset is taken only for the current best marker, so it matches the
                        // marker returned. If nothing is hit, the result is null and rel keeps its
                        // old values.
                        rel[0] = touchPoint[0] - pos2[0];
                        rel[1] = touchPoint[1] - pos2[1];
                    }
                }
            }
        }

        if(selected != null) {
            lastSelected = selected;
            selected.setSelected(true);
        }

        return hitMarker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clearMarkers() {
        markers.clear();
    }

    public void notifyPresenter() {
        if (presenter != null) {
            presenter.onChanged();
        }
        invalidate();
    }

    public final void moveSelected() {
        // Move relative to original touch offset
        scratchPoints[0] = getScreenTouchX() - touchOffset[0];
        scratchPoints[1] = getScreenTouchY() - touchOffset[1];
        getScreenToImageMatrix().mapPoints(scratchPoints);
        if (this.selected != null) {
            this.selected.moveTo(scratchPoints[0], scratchPoints[1]);
            notifyPresenter();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        super.setDrawable(new BitmapDrawable(getResources(), bitmap));
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);
    }

    public void setDrawMarkers(boolean drawMarkers) {
        // A redraw is requested only when the flag actually changes.
        if (this.drawMarkers != drawMarkers) {
            this.drawMarkers = drawMarkers;
            invalidate();
        }
    }

    public void setMarkerPresenter(MarkerPresenter presenter) {
        this.presenter = presenter;
    }
}

/*
 * Draws a fixed shadow image over a deformed face. drawDeform decodes the resource bitmap and
 * builds baseMatrix, which puts the bitmap's offset point on the default pivot and then moves that
 * pivot onto the target face's pivot. drawFrame then draws the bitmap through the frame's result
 * matrix followed by baseMatrix, with an alpha taken from the deform frame. drawDeform has to run
 * before drawFrame, because it sets both the bitmap and baseMatrix.
 */
package app.image.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.face.warp.DefaultWarpConfig;
import app.face.warp.DeformOptions;
import app.warp.geometry.QuadCorners;

public class BitmapShadowPainter extends ShapeBase {
    /**
     * Always 1.0 here, so the postScale step and the offset multiplications leave their values
     * unchanged.
     */
    public final float scale;
    public final float offsetX;
    public final float offsetY;
    public final Matrix baseMatrix;
    public final Matrix drawMatrix;

    public BitmapShadowPainter(final int n, final float offsetX, final float offsetY) {
        super(n);
        this.scale = 1.0f;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.baseMatrix = new Matrix();
        this.drawMatrix = new Matrix();
    }

    @Override
    public void drawDeform(
        final Bitmap b,
        final Bitmap mask,
        final DeformOptions deformOptions,
        final Matrix matrix,
        final DeformFrame deformFrame,
        final Context context
                          ) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // Decoding with inScaled off keeps the bitmap at the resource's own pixel size in
        // ARGB_8888, so offsetX and offsetY stay in image pixels.
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), this.resId, opts);

        // Corners fall back to the full bitmap bounds only when none were set before.
        if (this.corners == null)
            this.corners = new QuadCorners(new RectF(0.0f, 0.0f,
                                                     (float)this.bitmap.getWidth(),
                                                     (float)this.bitmap.getHeight()
                                                    ));
        final DeformOptions defaultOptions =
            new DeformOptions(DefaultWarpConfig.DEFAULT);
        // baseMatrix is built as: undo matrix, scale, shift, apply matrix again, then a final
        // pivot shift.
        matrix.invert(this.baseMatrix);
        this.baseMatrix.postScale(this.scale, this.scale);
        // The shift puts the bitmap point (offsetX, offsetY) on the default pivot; for example,
        // pivot (100, 120) with offsets (50, 20) gives a translation of (50, 100).
        this.baseMatrix.postTranslate(defaultOptions.pivot[0] -
                                      this.offsetX * this.scale,
                                      defaultOptions.pivot[1] -
                                      this.offsetY * this.scale
                                     );
        this.baseMatrix.postConcat(matrix);
        final float[] floats = {defaultOptions.pivot[0], defaultOptions.pivot[1]};
        matrix.mapPoints(floats);
        // dx and dy move the default pivot, after it is mapped through matrix, onto the target
        // pivot.
        final float dx = deformOptions.pivot[0] - floats[0];
        final float dy = deformOptions.pivot[1] - floats[1];
        this.baseMatrix.postTranslate(dx, dy);
    }

    @Override
    public void drawFrame(
        final Canvas canvas,
        final float n,
        final Matrix matrix,
        final Matrix resultMatrix,
        final Bitmap b,
        final int[] array,
        final Bitmap mask,
        final DeformFrame deformFrame
                         ) {
        this.drawMatrix.set(resultMatrix);
        // Points pass through resultMatrix first and baseMatrix after it.
        this.drawMatrix.postConcat(this.baseMatrix);
        final Matrix drawMatrix = this.drawMatrix;
        this.paint.setAlpha(deformFrame.interpolateValue(n));
        final DrawState state = this.drawState;
        state.paint = this.paint;
        state.canvas = canvas;
        state.matrix = drawMatrix;
        state.canvas.drawBitmap(this.bitmap, state.matrix, state.paint);
    }
}

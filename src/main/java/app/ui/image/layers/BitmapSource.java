/*
 * Draws its layer's bitmap at the image origin with bitmap filtering.
 */
package app.ui.image.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A layer that draws its bitmap as it is. */
public class BitmapSource extends ImageLayer {
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BitmapSource(Bitmap bitmap, String name) {
        super(bitmap, name);
    }

    @Override
    public void draw(Canvas canvas) {
        // A layer without a bitmap draws nothing, so the layers below show through.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}

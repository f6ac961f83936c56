package app.ui.image.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One named layer of an {@link ImageDrawable}, drawn at the drawable's intrinsic size in image
 * coordinates.
 */
public abstract class ImageLayer {
    public final String name;
    public Bitmap bitmap;

    public ImageLayer(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public abstract void draw(Canvas canvas);
}

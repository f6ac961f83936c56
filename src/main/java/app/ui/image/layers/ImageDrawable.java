package app.ui.image.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** A stack of named layers, drawn first to last, with a fixed intrinsic size. */
public class ImageDrawable extends Drawable {
    public final int width;
    public final int height;
    public final List<ImageLayer> entries = new ArrayList<>();

    public ImageDrawable(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The layer of that name, or null. */
    public ImageLayer getLayer(String name) {
        for (ImageLayer layer : entries) {
            if (layer.name.equals(name)) {
                return layer;
            }
        }
        return null;
    }

    /** A new bitmap of all layers flattened (Drawable.getState() is taken, so not that name). */
    public Bitmap flatten() {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (ImageLayer layer : entries) {
            layer.draw(canvas);
        }
        return result;
    }

    @Override
    public void draw(Canvas canvas) {
        for (ImageLayer layer : entries) {
            layer.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Pool rules for bitmaps: a cached bitmap matches only the same width, height and config ordinal,
 * counts as alive while mutable and not recycled, and is recycled when released.
 */
package app.photo;

import android.graphics.Bitmap;

public class BitmapPoolStrategy extends SoftRefPool {
    public BitmapPoolStrategy(final BitmapPool owner) {
    }

    @Override
    public boolean isReusable(final Object cachedItem, final int width, final int height, final int config) {
        final Bitmap bitmap = (Bitmap) cachedItem;
        return bitmap.getWidth() == width
                && bitmap.getHeight() == height
                && bitmap.getConfig().ordinal() == config;
    }

    @Override
    public boolean isAlive(final Object cachedItem) {
        final Bitmap bitmap = (Bitmap) cachedItem;
        // Immutable bitmaps are excluded because getCanvas can't draw into them.
        return bitmap.isMutable() && !bitmap.isRecycled();
    }

    @Override
    public void release(final Object cachedItem) {
        ((Bitmap) cachedItem).recycle();
    }
}

/*
 * Holds the state of one image request: the working bitmap, the deform target, the caller's item
 * callback and a MarkerUpdater built around the request itself. setBitmap normalizes the bitmap it
 * stores, and requireBitmap lets later steps fail with a checked exception when no bitmap has been
 * set.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.photo.BitmapPool;
import app.gallery.Callbacks;
import app.face.warp.DeformOptions;
import app.gallery.WarpApplication;
import app.gallery.MarkerUpdater;
import app.face.warp.WarpConfig;
import ui.marker.MarkerPresenter;

public class ImageRequest {
    public boolean loaded;
    public boolean modified;
    public Bitmap bitmap;
    public DeformOptions target;
    public final Context appContext;
    public final Callbacks.ItemCallback callback;
    public final MarkerPresenter.MarkerCallbackTag loader;

    public ImageRequest(
        final Context context,
        final Callbacks.ItemCallback callback,
        final WarpConfig config)
    {
        appContext = context.getApplicationContext();
        this.callback = callback;
        // The updater receives this request and the data source of WarpApplication.instance, so
        // that static instance must be set before any request is built.
        loader = new MarkerUpdater(
            context,
            ImageRequest.this,
            WarpApplication.instance.getDataSource());
    }

    public void requireBitmap() throws MissingBitmapException {
        // Only a null bitmap fails here; the loaded and modified flags are not checked.
        if (!(bitmap != null)) {
            throw new MissingBitmapException();
        }
    }

    public void setBitmap(final Bitmap bitmap) {
        // Immutable or non-ARGB_8888 bitmaps are replaced by a pooled copy
        this.bitmap = bitmap.isMutable() && bitmap.getConfig().equals(Bitmap.Config.ARGB_8888 ) ? bitmap : BitmapPool.getInstance().copyBitmap(bitmap);
    }

    public void setUri(final Uri uri) {}

    public void setTarget(final DeformOptions target) {
        this.target = target;
    }

    public Callbacks.ItemCallback getCallback() {
        return this.callback;
    }

    public static class MissingBitmapException extends Exception {
        public MissingBitmapException() {
            super();
        }
    }
}

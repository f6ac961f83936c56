package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.core.BackgroundTask;
import app.core.BitmapCallback;

/**
 * Loads a scaled bitmap in the background and hands it to the callback.
 */
public class BitmapLoadTask extends BackgroundTask {
    public final Context context;
    public final Uri uri;
    public final int maxSize;
    public final BitmapCallback callback;

    /**
     *
     * @param context the context used to open the Uri
     * @param uri the image to load
     * @param maxSize the maximum edge size of the loaded bitmap
     * @param callback receives the bitmap, or {@code null}
     */
    public BitmapLoadTask(final Context context,
                          final Uri uri,
                          final int maxSize,
                          final BitmapCallback callback) {
        this.context = context;
        this.uri = uri;
        this.maxSize = maxSize;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Runs off the calling thread. The result is null whenever decoding fails.
        return BitmapHelper.loadScaledBitmap(context, uri, maxSize);
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast accepts null, so the callback gets null unchanged on failure.
        Bitmap bitmap = (Bitmap) result;
        callback.accept(bitmap);
    }
}

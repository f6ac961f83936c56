/*
 * Runs a supplied Callable in doInBackground and casts its result to a Bitmap. onPostExecute then
 * passes that bitmap, the key and both cache flags to ImageDownloader.deliverResult.
 */
package app.core;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

public class BitmapLoadTask extends BackgroundTask<Void, Void, Bitmap> {
    public final ImageDownloader owner;
    public final Callable loader;
    public final String key;
    public final boolean useDisk;
    public final boolean useMemory;

    @Override
    public Bitmap doInBackground(Void... params) {
        Bitmap bitmap = null;
        try {
            // A result that is not a Bitmap throws ClassCastException, which is caught below, so
            // it also yields null.
            bitmap = (Bitmap) loader.call();
        } catch (Exception e) {
            // A failed fetch yields a null bitmap
        }
        return bitmap;
    }

    @Override
    public void onPostExecute(Bitmap result) {
        ImageDownloader.deliverResult(owner, result, key, useDisk, useMemory);
    }

    public BitmapLoadTask(ImageDownloader monitor, Callable dataSource, String key, boolean diskCacheResult, boolean memoryCacheResult) {
        owner = monitor;
        loader = dataSource;
        this.key = key;
        useDisk = diskCacheResult;
        useMemory = memoryCacheResult;
    }
}

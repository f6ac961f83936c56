/*
 * Gets an image's bytes on a background task, from diskCache when it holds the url and otherwise
 * by GET. It decodes the bytes and hands the bitmap to the callback, passing null when any step
 * fails.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** Downloads images on a background thread, going through the disk cache when one is set. */
public class ImageFetcher {
    public DiskCache<String> diskCache;

    public void fetch(final String url, final DownloadCallback callback) {
        DeviceUtil.execute(new Runnable() {
            @Override
            public void run() {
                byte[] data = diskCache == null ? null : diskCache.get(url);
                if (data == null) {
                    try {
                        HttpFetcher.HttpResponse response = HttpFetcher.get().fetch(url);
                        // Any status other than 200 leaves data null, so nothing is decoded or
                        // cached.
                        if (response.statusCode == 200) {
                            data = response.body;
                        }
                    } catch (IOException e) {
                        // A failed download yields a null bitmap.
                    }
                }
                Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                // Only bytes that decode are stored. A disk hit is written back too, which resets
                // the file's modification time used by trim and by the maxAgeDays check.
                if (bitmap != null && diskCache != null) {
                    diskCache.put(url, data);
                }
                callback.accept(bitmap);
            }
        });
    }
}

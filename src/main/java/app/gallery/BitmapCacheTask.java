/*
 * Loads one thumbnail through a soft-reference cache on the gallery item and hands it to a
 * listener. loadInBackground checks item.thumbCache under the Integer resource id when one is set,
 * and under the uri string otherwise. On a miss it decodes the bitmap and stores it. deliverResult
 * can reissue a failed uri request once before it calls the callback.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.net.Uri;

import java.lang.ref.SoftReference;

import app.face.warp.BitmapRequest;
import app.face.warp.ThreadedLoader;
import app.photo.BitmapHelper;

public class BitmapCacheTask extends ThreadedLoader.LoadCallback<Void, Bitmap> {
    public final GalleryItem item;
    public final Integer resId;
    public final int size;
    public final String uri;
    public final boolean retryOnFail;
    public final BitmapRequest.BitmapListener callback;

    public BitmapCacheTask(GalleryItem item, Integer resId, int size,
                           String uri, boolean retryOnFail, BitmapRequest.BitmapListener callback) {
        this.item = item;
        this.resId = resId;
        this.size = size;
        this.uri = uri;
        this.retryOnFail = retryOnFail;
        this.callback = callback;
    }

    @Override
    public Bitmap loadInBackground(Void... args) {
        Bitmap bitmap = null;
        if (resId != null) {
            // cached by resource id
            SoftReference<Bitmap> reference = item.thumbCache.get(resId);
            // A missing entry and an entry the collector has cleared both leave bitmap null, so
            // both cases fall through to a decode.
            if (reference != null) {
                bitmap = reference.get();
            }
            if (bitmap == null) {
                bitmap = BitmapHelper.decodeSampledBitmapResource(item.appContext.getResources(), size, resId.intValue());
                // A failed decode is cached as a reference to null, which reads back null, so the
                // next call tries the decode again.
                item.thumbCache.put(resId, new SoftReference<>(bitmap));
            }
        } else {
            // cached by uri string
            SoftReference<Bitmap> reference = item.thumbCache.get(uri);
            if (reference != null) {
                bitmap = reference.get();
            }
            if (bitmap == null) {
                bitmap = BitmapHelper.loadScaledBitmap(item.appContext, Uri.parse(uri), size);
                item.thumbCache.put(uri, new SoftReference<>(bitmap));
            }
        }
        return bitmap;
    }

    @Override
    public void deliverResult(Bitmap bitmap) {
        if (bitmap == null && retryOnFail) {
            // The retry goes out with retryOnFail false and no resId, so it is keyed by uri and a
            // second failure reaches the callback instead of looping.
            if (uri.equals(GalleryItem.dataUriOf(item).toString())) {
                GalleryItem.requestThumbnailOf(item, item.getDataUri().toString(),
                        null, size, false, callback);
                return;
            }

            if (uri.equals(GalleryItem.thumbnailUriOf(item).toString())) {
                GalleryItem.requestThumbnailOf(item, item.getThumbnailUri().toString(),
                        null, size, false, callback);
                return;
            }
        }

        callback.onBitmapLoaded(bitmap);
    }
}

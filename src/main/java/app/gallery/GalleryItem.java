/*
 * Gallery entry that exposes an EntryProto's original and warped content URIs and its preset
 * effect to the list as a BitmapRequest. The constructor resolves MediaStore thumbnail URIs for
 * both content URIs up front, running a content query on the calling thread. Thumbnail loads are
 * posted as a BitmapCacheTask onto the ThreadedLoader's handler. deleteFiles removes the entry's
 * file, both content URIs and any displacement file, ignoring failures from the last three.
 */
package app.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.face.warp.BitmapRequest;
import app.face.warp.LoadTask;
import app.face.warp.ThreadedLoader;
import app.face.warp.WarpConfig;
import app.deform.proto.EntryProto;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A single gallery entry backed by an {@link EntryProto}.
 */
public class GalleryItem implements BitmapRequest {
    public static final String TAG = "J";

    /**
     * Holds the thumbnail URI resolved from the warped URI, not the warped URI itself, which is
     * what getThumbnailUri returns.
     */
    public final Uri thumbnailUri;
    /**
     * Likewise holds the resolved thumbnail of the original URI. dataUriOf returns this field,
     * while getDataUri parses the original string.
     */
    public final Uri dataUri;
    public final Context appContext;
    public final WarpConfig store;
    public final ThreadedLoader handler;
    public final String filePath;

    /**
     * Soft references let cached thumbnails be reclaimed under memory pressure; each item starts
     * with its own empty map.
     */
    public Map<Object, SoftReference<Bitmap>> thumbCache;

    public final EntryProto item;

    public GalleryItem(EntryProto item, String filePath, WarpConfig store, Context context, ThreadedLoader handler) {
        this.item = item;
        this.filePath = filePath;
        this.store = store;
        this.appContext = context.getApplicationContext();
        this.handler = handler;
        this.thumbCache = new HashMap<>();

        // Look up the MediaStore thumbnail URIs of the stored content URIs
        this.dataUri = item.hasOriginal() ? queryThumbnailUri(Uri.parse(item.original)) : null;
        this.thumbnailUri = item.hasWarped() ? queryThumbnailUri(Uri.parse(item.warped)) : null;
    }

    public void deleteFiles() {
        new File(filePath).delete();

        // Each content deletion is wrapped separately, so a failure on the warped URI still lets
        // the original be deleted.
        try {
            if (getThumbnailUri() != null)
                appContext.getContentResolver().delete(getThumbnailUri(), null, null);
        } catch (Throwable t) {
        }

        try {
            if (getDataUri() != null)
                appContext.getContentResolver().delete(getDataUri(), null, null);
        } catch (Throwable t) {
        }

        // An empty displacement name means none is stored, so no file is touched.
        if (item.displacement.length() > 0) {
            try {
                new File(store.galleryDir + "/" + item.displacement).delete();
            } catch (Throwable t) {
            }
        }
    }

    @Override
    public Integer getThumbnailId() {
        // Returns null when the entry has no preset. Otherwise it returns the resource id of the
        // effect stored under that id.
        if (!item.hasPreset())
            return null;
        return store.effects.get(item.preset).effectId;
    }

    @Override
    public Uri getDataUri() {
        return item.hasOriginal() ? Uri.parse(item.original) : null;
    }

    @Override
    public Uri getThumbnailUri() {
        return item.hasWarped() ? Uri.parse(item.warped) : null;
    }

    /**
     * Returns the MediaStore thumbnail URI of the image behind {@code dataUri};
     * the id -1 is used when the query finds nothing.
     */
    public final Uri queryThumbnailUri(Uri dataUri) {
        Cursor c = null;
        // Stays -1 when the cursor is null or empty, so callers still get a non-null URI ending in
        // -1.
        int id = -1;
        try {
            c = appContext.getContentResolver().query(dataUri, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                // Only the first row's _ID is read. getColumnIndexOrThrow throws if the provider
                // lacks that column, and the finally block still closes the cursor.
                id = c.getInt(c.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID));
            }
        } finally {
            if (c != null)
                c.close();
        }
        return Uri.withAppendedPath(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, Integer.toString(id));
    }

    public final void requestThumbnail(String key, Integer resId, int size, boolean useFade, BitmapRequest.BitmapListener listener) {
        ThreadedLoader loader = handler;
        BitmapCacheTask task = new BitmapCacheTask(this, resId, size, key, useFade, listener);
        // Wraps the task in a LoadTask together with the loader and posts it to loaderHandler, so
        // it runs when that handler processes it rather than inside this call.
        loader.loaderHandler.post(new LoadTask(loader, task, null));
    }

    public static Uri dataUriOf(GalleryItem item) {
        return item.dataUri;
    }

    public static void requestThumbnailOf(GalleryItem item, String key, Integer resId, int size, boolean useFade, BitmapRequest.BitmapListener listener) {
        item.requestThumbnail(key, resId, size, useFade, listener);
    }

    public static Uri thumbnailUriOf(GalleryItem item) {
        return item.thumbnailUri;
    }
}

package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

/**
 * Loads bitmaps by url into ImageViews and callbacks, sharing one fetch per url. All state is
 * guarded by this object's lock, and load() must run on the UI thread.
 */
public class ImageDownloader {
    public static String TAG = "ImageDownloader";

    public static ImageDownloader instance;
    /** Largest bitmap size in pixels kept in the memory cache; 0 until the default is computed. */
    public int maxBitmapPixels;
    public Drawable emptyDrawable;
    public final Map<String, List<ImageView>> viewsByUrl = new HashMap<String, List<ImageView>>();
    public final Map<String, List<BitmapCallback<Bitmap>>> callbacksByUrl = new HashMap<>();
    /**
     * Weak keys let views be collected. Each view maps to the url it last asked for, and a result
     * for any other url is not applied to it.
     */
    public final Map<ImageView, String> viewUrls = new WeakHashMap<ImageView, String>();
    /**
     * Stored in the memory cache for a url whose load failed. It is compared by identity.
     */
    public final Bitmap emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    /**
     * load() and onImageLoaded() cast this to SoftImageCache, so any replacement must be one.
     */
    public ImageCache<String, Bitmap> bitmapCache = new SoftImageCache<String, Bitmap>(100);
    public final ImageFetcher fetcher = new ImageFetcher();

    /**
     * Lazily creates the single instance under the class lock.
     */
    public synchronized static ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    /**
     * Initializes the disk cache with a size of 1 MB.
     *
     * @param context App context to get cache dir from.
     */
    public synchronized void init(Context context) {
        initDiskCache(context, 1048576);
    }

    /**
     * Initializes the disk cache with a defined maximum size. The external cache dir is used when
     * available, else the internal one with a size of at least 2 MB.
     *
     * @param context   App context to get cache dir from.
     * @param cacheSize Cache size in bytes.
     */
    public synchronized void initDiskCache(Context context, int cacheSize) {
        ImageFetcher fetcher = this.fetcher;
        File cacheDir;
        // Before API 19, writing to the external cache dir requires WRITE_EXTERNAL_STORAGE.
        // Without it the internal dir is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            cacheDir = null;
        } else {
            cacheDir = context.getExternalCacheDir();
        }
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
            // For example, init() asks for 1048576 bytes, which becomes 2097152 here.
            cacheSize = Math.max(cacheSize, 1024 * 1024 * 2);
        }
        cacheDir = new File(cacheDir, "imagedl");
        fetcher.diskCache = new DiskCache<>(cacheDir, -1, cacheSize, 7);
    }

    /**
     * Loads a bitmap for the given url into the given ImageView once ready.
     *
     * @param view the ImageView to load the bitmap into.
     * @param url  the url for the image to load, or an empty string.
     */
    public synchronized void load(ImageView view, String url) {
        load(view, url, 0, false, false, null, null);
    }

    /**
     * Loads a bitmap for the given url into the given ImageView once ready. The view will be hidden
     * if the download fails and hideIfEmpty is true.
     *
     * @param view        the ImageView to load the bitmap into.
     * @param url         the url for the image to load.
     * @param hideIfEmpty whether to hide the view if the download fails.
     */
    public synchronized void load(ImageView view, String url, boolean hideIfEmpty) {
        load(view, url, 0, hideIfEmpty, false, null, null);
    }

    /**
     * Loads a bitmap for the given url into the given ImageView once ready. The view will be hidden
     * if the download fails and hideIfEmpty is true.
     *
     * @param view        the ImageView to load the bitmap into.
     * @param url         the url for the image to load.
     * @param hideIfEmpty whether to hide the view if the download fails.
     * @param callback    the callback that will be called with the bitmap once ready.
     */
    public synchronized void load(ImageView view, String url, boolean hideIfEmpty,
                                  BitmapCallback<Bitmap> callback) {
        load(view, url, 0, hideIfEmpty, false, callback, null);
    }

    /**
     * Loads a bitmap for the given url into the ImageView once ready.
     *
     * @param view             the ImageView to load the bitmap into.
     * @param url              the url for the image to load.
     * @param defaultImageResId a resource id to put into the view while the image is loading. Only
     *                         used if not 0.
     */
    public synchronized void load(ImageView view, String url, int defaultImageResId) {
        load(view, url, defaultImageResId, false, false, null, null);
    }

    /**
     * Loads a bitmap for the given url using the callback once ready.
     */
    public synchronized void load(ImageView view, String url, BitmapCallback<Bitmap> callback) {
        load(view, url, 0, false, false, callback, null);
    }

    public synchronized void load(ImageView view, String url, int defaultImageResId, boolean hideIfEmpty,
                                  boolean fadeInIfLoaded, BitmapCallback<Bitmap> callback, Callable<Bitmap> processor) {
        if (!DeviceUtil.isMainThread()) {
            throw new IllegalStateException("Call imagedownloader on the UI thread only.");
        }
        if (defaultImageResId != 0 && view != null) {
            view.setImageResource(defaultImageResId);
            view.setVisibility(View.VISIBLE);
        }
        if (view != null) {
            // This is recorded before any return, so an earlier pending load for this view no
            // longer matches and is not shown over it.
            viewUrls.put(view, url);
        }
        // A null or empty url gives the callback null and starts no fetch. The view's visibility
        // is left as is.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.accept(null);
            }
            return;
        }
        // Look up the memory cache, dropping entries whose bitmap has been collected.
        SoftImageCache cache = (SoftImageCache) bitmapCache;
        SoftReference reference = (SoftReference) cache.references.get(url);
        Object cached;
        if (reference == null) {
            cached = null;
        } else {
            cached = reference.get();
            if (cached == null) {
                cache.references.remove(url);
            }
        }
        Bitmap bitmap = (Bitmap) cached;
        if (bitmap != null) {
            // A cached emptyBitmap means an earlier load failed. It is reported as null and not
            // retried while it stays cached.
            if (bitmap != emptyBitmap) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    view.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.accept(bitmap);
                }
            } else {
                if (hideIfEmpty && view != null) {
                    view.setVisibility(View.GONE);
                }
                if (callback != null) {
                    callback.accept(null);
                }
            }
            if (view != null) {
                // Unbinding stops a pending load for another url from replacing this image.
                viewUrls.remove(view);
            }
            return;
        }
        if (callback != null) {
            List<BitmapCallback<Bitmap>> callbacks = callbacksByUrl.get(url);
            if (callbacks == null) {
                callbacks = new ArrayList<BitmapCallback<Bitmap>>();
                callbacksByUrl.put(url, callbacks);
            }
            callbacks.add(callback);
        }
        // Only the first request for a url starts a fetch. Later ones join its view and callback
        // lists until onImageLoaded() removes them.
        List<ImageView> list = viewsByUrl.get(url);
        if (list != null) {
            if (view != null) {
                list.add(view);
            }
        } else {
            list = new ArrayList<>();
            if (view != null) {
                list.add(view);
            }
            viewsByUrl.put(url, list);
            if (processor != null) {
                // When a processor is given, it produces the bitmap instead of the fetcher.
                new BitmapLoadTask(this, processor, url, hideIfEmpty, fadeInIfLoaded).execute(new Void[0]);
            } else {
                fetcher.fetch(url, new DownloadCallback(this, url, hideIfEmpty, fadeInIfLoaded));
            }
        }
    }

    /**
     * Delivers a result to every view still bound to the url and to every queued callback, then
     * drops both lists. A null bitmap means failure. The flags come from the request that started
     * the load and apply to all waiters.
     */
    public final synchronized void onImageLoaded(Bitmap bitmap, String url, boolean hideIfEmpty,
                                                 boolean fadeInIfLoaded) {
        if (bitmap == null) {
            // Remember the failure so that later requests for this url don't download again.
            SoftImageCache cache = (SoftImageCache) bitmapCache;
            Bitmap empty = emptyBitmap;
            if (empty == null) {
                cache.references.put(url, null);
            } else {
                cache.references.put(url, new SoftReference<>(empty));
            }
            List<ImageView> list = viewsByUrl.get(url);
            if (list != null) {
                for (ImageView view : list) {
                    // Views rebound to another url since their request are skipped.
                    if (view != null && url.equals(viewUrls.get(view))) {
                        if (hideIfEmpty) {
                            view.setVisibility(View.GONE);
                        }
                        viewUrls.remove(view);
                    }
                }
            }
            List<BitmapCallback<Bitmap>> callbacks = callbacksByUrl.get(url);
            if (callbacks != null) {
                for (BitmapCallback<Bitmap> bitmapCallback : callbacks) {
                    // A throwing callback is logged so the remaining ones still run and the lists
                    // are still removed.
                    try {
                        bitmapCallback.accept(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            viewsByUrl.remove(url);
            callbacksByUrl.remove(url);
        } else {
            if (maxBitmapPixels == 0) {
                // By default allow max 160dp x 160dp screen-density adjusted bitmap size.
                maxBitmapPixels = DisplayUtil.dpToPx(160.0F) * DisplayUtil.dpToPx(160.0F);
            }
            // Larger bitmaps are still delivered but not kept in memory, so a later load fetches
            // them again.
            if (bitmap.getWidth() * bitmap.getHeight() <= maxBitmapPixels) {
                ((SoftImageCache) bitmapCache).references.put(url, new SoftReference<>(bitmap));
            }
            List<ImageView> list = viewsByUrl.get(url);
            if (list != null) {
                for (ImageView view : list) {
                    if (view != null && url.equals(viewUrls.get(view))) {
                        viewUrls.remove(view);
                        view.setVisibility(View.VISIBLE);
                        if (fadeInIfLoaded) {
                            // Fade from an empty drawable into the loaded image.
                            if (emptyDrawable == null) {
                                emptyDrawable = new ColorDrawable(Color.TRANSPARENT);
                            }
                            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{
                                    emptyDrawable, new BitmapDrawable(view.getResources(), bitmap)});
                            view.setImageDrawable(drawable);
                            // This is a 200 ms cross-fade from the transparent drawable.
                            drawable.startTransition(200);
                        } else {
                            // Directly set the loaded Bitmap on the ImageView.
                            view.setImageBitmap(bitmap);
                        }
                    }
                }
            }
            List<BitmapCallback<Bitmap>> callbacks = callbacksByUrl.get(url);
            if (callbacks != null) {
                for (BitmapCallback<Bitmap> bitmapCallback : callbacks) {
                    try {
                        bitmapCallback.accept(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            viewsByUrl.remove(url);
            callbacksByUrl.remove(url);
        }
    }

    /** Hands a finished load to the given downloader. */
    public static void deliverResult(ImageDownloader downloader, Bitmap bitmap, String url,
                                     boolean hideIfEmpty, boolean fadeInIfLoaded) {
        downloader.onImageLoaded(bitmap, url, hideIfEmpty, fadeInIfLoaded);
    }
}

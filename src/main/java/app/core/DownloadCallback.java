/*
 * Carries one request's url and display flags from the background fetch to
 * ImageDownloader.deliverResult. It posts that call to the main thread, so the result is applied
 * there whatever thread calls accept.
 */
package app.core;

import android.graphics.Bitmap;

/** Hands a downloaded bitmap (or null) to the ImageDownloader on the main thread. */
public class DownloadCallback implements BitmapCallback<Bitmap> {
    public final ImageDownloader owner;
    public final String url;
    public final boolean hideIfEmpty;
    public final boolean fadeInIfLoaded;

    public DownloadCallback(ImageDownloader owner, String url, boolean hideIfEmpty, boolean fadeInIfLoaded) {
        this.owner = owner;
        this.url = url;
        this.hideIfEmpty = hideIfEmpty;
        this.fadeInIfLoaded = fadeInIfLoaded;
    }

    @Override
    public void accept(final Bitmap bitmap) {
        DeviceUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                // bitmap is null after a failed download or decode; deliverResult receives it with
                // the flags unchanged.
                ImageDownloader.deliverResult(owner, bitmap, url, hideIfEmpty, fadeInIfLoaded);
            }
        });
    }
}

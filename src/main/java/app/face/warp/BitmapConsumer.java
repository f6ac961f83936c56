/*
 * Forwards a bitmap delivered through the callback to the dispatcher's listeners with no URI; a
 * null result is dropped, so listeners only ever receive an image.
 */
package app.face.warp;

import android.graphics.Bitmap;

import app.core.BitmapCallback;

public class BitmapConsumer implements BitmapCallback {
    public final ResultDispatcher dispatcher;

    @Override
    public void accept(Object o) {
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            this.dispatcher.notifyListeners(null, bitmap);
        }
    }

    public BitmapConsumer(ResultDispatcher resultDispatcher) {
        this.dispatcher = resultDispatcher;
    }
}

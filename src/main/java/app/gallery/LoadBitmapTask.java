/*
 * Runs the presenter's loadBitmap as a loader task. loadInBackground keeps any thrown exception in
 * error, and deliverResult passes that field to the callback, if one was given, as null on
 * success.
 */
package app.gallery;

import app.face.warp.ThreadedLoader;
import app.core.BitmapCallback;

public class LoadBitmapTask extends ThreadedLoader.LoadCallback<Void, Void> {

    public final ImageEditorPresenter owner;
    public final ImageEditorPresenter.LoadParams params;
    public final BitmapCallback<Exception> callback;
    /**
     * Written in loadInBackground and read in deliverResult, so it depends on the loader running
     * them in that order.
     */
    public Exception error;

    public LoadBitmapTask(ImageEditorPresenter owner, ImageEditorPresenter.LoadParams params, BitmapCallback<Exception> callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Void loadInBackground(Void... args) {
        try {
            owner.loadBitmap(params);
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    public void deliverResult(Void aVoid) {
        if (callback != null)
            callback.accept(error);
    }

}

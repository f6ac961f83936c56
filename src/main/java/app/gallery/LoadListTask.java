/*
 * Fetches the gallery's item list from the image store's callback in loadInBackground and hands it
 * to the presenter's gallery listener in deliverResult. The presenter posts this task for the list
 * load and again after each deletion.
 */
package app.gallery;

import java.util.List;

import app.face.warp.BitmapRequest;
import app.image.request.ImageRequest;
import app.face.warp.ThreadedLoader;

public class LoadListTask extends ThreadedLoader.LoadCallback<Void, List<BitmapRequest>> {

    public final ImageEditorPresenter owner;

    public LoadListTask(ImageEditorPresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<BitmapRequest> loadInBackground(Void... args) {
        ImageRequest imageStore = ImageEditorPresenter.getImageStore(owner);
        Callbacks.ItemCallback callback = imageStore.getCallback();
        return callback.load();
    }

    @Override
    public void deliverResult(List<BitmapRequest> items) {
        // Items are delivered from deliverResult, not from the worker.
        ImageEditorPresenter.getGalleryListener(owner).onItemsLoaded(items);
    }
}

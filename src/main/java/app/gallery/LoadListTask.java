package app.gallery;

import java.util.List;

import app.image.request.ImageRequest;
import app.face.warp.ThreadedLoader;

public class LoadListTask extends ThreadedLoader.LoadCallback<Void, List<GalleryItem>> {

    public final ImageEditorPresenter owner;

    public LoadListTask(ImageEditorPresenter owner) {
        this.owner = owner;
    }

    @Override
    public List<GalleryItem> doInBackground(Void... args) {
        ImageRequest imageStore = ImageEditorPresenter.getImageStore(owner);
        // The cast requires the store's callback to be a GalleryDataSource. Any other type throws
        // ClassCastException on the worker thread.
        GalleryDataSource callback = (GalleryDataSource) imageStore.getCallback();
        return callback.load();
    }

    @Override
    public void onPostExecute(List<GalleryItem> items) {
        // Items are delivered from onPostExecute, not from the worker.
        ImageEditorPresenter.getGalleryListener(owner).onItemsLoaded(items);
    }
}

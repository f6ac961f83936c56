/*
 * Presenter for one gallery entry that carries its deform frames into the editor. populateParams
 * copies the entry's data URI, preset effect id, face params and frames into an ImageState.
 * loadBitmap runs the base load and then stores those frames as the ListedImageRequest's entries.
 * newLoadParams creates the ImageState that both overrides cast to.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;

import app.image.shader.DeformFrame;
import app.image.request.ListedImageRequest;

import java.util.List;

public class SingleImagePresenter extends ImageEditorPresenter {
    static {
        SingleImagePresenter.class.getSimpleName();
    }

    public final ListedImageRequest editorView;

    public SingleImagePresenter(Activity context, Callbacks.ItemsCallback listener, ActivityHost host) {
        super(context, listener, host);
        editorView = (ListedImageRequest) imageStore;
    }

    @Override
    public void populateParams(GalleryItem item, LoadParams params) {
        params.uri = item.getDataUri();
        params.resId = item.getThumbnailId();
        // Bit 0x10 marks that face params are present
        params.faceParams = (item.item.bitField & 0x10) == 16 ? item.item.getFaceParams() : null;
        ImageState state = (ImageState) params;
        Context applicationContext = activity.getApplicationContext();
        state.images = DeformFrame.fromProtos(item.item.frames, applicationContext);
    }

    @Override
    public synchronized void loadBitmap(LoadParams params) throws Exception {
        super.loadBitmap(params);
        ImageState state = (ImageState) params;
        // Set only after the base load returns; if super.loadBitmap throws, the previous entries
        // stay in place.
        editorView.entries = state.images;
    }

    @Override
    public LoadParams newLoadParams() {
        return new ImageState();
    }

    public static class ImageState extends LoadParams {
        public List<DeformFrame> images;
    }
}

/*
 * Extends the single image presenter with stored displacement data. populateParams records the
 * entry's displacement file name in a FaceState. loadBitmap then reads that file into the pixel
 * request through a DisplacementStore rooted at the gallery directory. newLoadParams supplies the
 * FaceState subclass, so the casts in both overrides hold for params created there.
 */
package app.gallery;

import android.app.Activity;

import app.face.warp.DisplacementStore;
import app.image.request.PixelImageRequest;

public class FaceEditPresenter extends SingleImagePresenter {
    static {
        FaceEditPresenter.class.getSimpleName();
    }

    public final DisplacementStore decoder;
    public final PixelImageRequest config;

    public FaceEditPresenter(Activity context, Callbacks.ItemsCallback listener, ActivityHost host) {
        super(context, listener, host);
        this.decoder = new DisplacementStore(imageCache.galleryDir);
        this.config = (PixelImageRequest) imageStore;
    }

    @Override
    public void populateParams(GalleryItem data, LoadParams loadParams) {
        super.populateParams(data, loadParams);
        FaceState params = (FaceState) loadParams;
        // facePath takes the entry's displacement file name, and only when the entry has one.
        params.facePath = data.item.hasDisplacement() ?
                data.item.displacement : null;
    }

    @Override
    public synchronized void loadBitmap(LoadParams params) throws Exception {
        super.loadBitmap(params);
        FaceState state = (FaceState) params;

        // Read the stored displacement of the entry, if it has one
        if (state.facePath != null) {
            this.config.pixels = decoder.readDisplacement(state.facePath);
        } else {
            // Cleared so that pixels from a previously loaded entry are not carried over into an
            // entry without a displacement.
            this.config.pixels = null;
        }
    }

    @Override
    public LoadParams newLoadParams() {
        return new FaceState();
    }

    public static class FaceState extends ImageState {
        public String facePath;
    }
}

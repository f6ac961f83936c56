/*
 * Warp editor controller. It casts the session to PixelImageRequest and requires it to hold a
 * bitmap. It builds the renderer from createRenderer and loads the bitmap, deform target and
 * pixels into it. Then it replaces the renderer's layers with the session's stored frames and
 * renders. onResult records whether the image was edited, which BaseGalleryActivity reads on a
 * back press to decide whether to ask about saving.
 */
package app.gallery;

import android.app.Activity;

import app.image.shader.DeformFrame;
import app.face.warp.FaceWarpEffect;
import app.face.warp.WarpProcessor;
import app.image.request.ImageRequest;
import app.image.request.PixelImageRequest;

import java.util.List;

public class EditorPresenter extends EditorController {
    public static final String TAG = "N";

    public final PixelImageRequest config;
    public final WarpProcessor store;
    public final FaceWarpEffect renderer;

    public EditorPresenter(Activity context, ResultListener finishListener)
            throws ImageRequest.MissingBitmapException {
        super(context, finishListener);
        this.config = (PixelImageRequest) session;
        this.config.requireBitmap();
        this.store = new WarpProcessor(paths);

        this.renderer = createRenderer();
        renderer.initBitmap(config.bitmap, config.target, config.pixels);
        List<DeformFrame> entries = config.entries;
        renderer.layers.clear();
        if (entries != null) {
            renderer.layers.addAll(entries);
        }
        renderer.applyLayers();
        renderer.apply(config.bitmap);
        renderer.renderOverlays();
    }

    public FaceWarpEffect createRenderer() {
        throw null;
    }

    @Override
    public void onResult(boolean edited) {
        config.modified = edited;
    }
}

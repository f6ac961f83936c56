/*
 * Adds an int pixel array to the listed request and clears that array whenever a new deform target
 * is set, so pixels tied to an older target are not kept.
 */
package app.image.request;

import android.content.Context;

import app.gallery.Callbacks;
import app.face.warp.DeformOptions;
import app.face.warp.WarpConfig;
import app.face.warp.WarpProcessor;
import app.deform.proto.WarpMesh;

public class PixelImageRequest extends ListedImageRequest {
    public static final String TAG = PixelImageRequest.class.getSimpleName();
    public int[] pixels;

    public PixelImageRequest(
        final Context context,
        final Callbacks.ItemCallback callback,
        final WarpConfig config) {
        super(context, callback, config);
        WarpMesh.newBuilder();
        new WarpProcessor(config);
    }

    @Override
    public void setTarget(final DeformOptions target) {
        super.setTarget(target);
        // Clearing after super.setTarget leaves pixels null until it is filled again for the new
        // target.
        pixels = null;
    }

    public void setBuilder(final WarpMesh.Builder builder) {
        if (builder == null)
            WarpMesh.newBuilder();
    }
}

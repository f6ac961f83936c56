/*
 * Extends the image request with a list of DeformFrame entries that is set after construction; the
 * constructor only forwards its arguments to ImageRequest.
 */
package app.image.request;

import android.content.Context;

import app.gallery.Callbacks;
import app.face.warp.WarpConfig;
import app.image.shader.DeformFrame;

import java.util.List;

public class ListedImageRequest extends ImageRequest {
    private static final String TAG =
        ListedImageRequest.class.getSimpleName();
    public List<DeformFrame> entries;

    public ListedImageRequest(
        final Context context,
        final Callbacks.ItemCallback callback,
        final WarpConfig config) {
        super(context, callback, config);
    }

    public void setEntries(final List<DeformFrame> entries) {
        // The list reference is kept as given, so later changes by the caller show through here,
        // and null is accepted.
        this.entries = entries;
    }
}

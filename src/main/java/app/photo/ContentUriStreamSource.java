/*
 * Supplies image input streams by opening a fixed Uri through the context's content resolver, with
 * a new stream on each openStream call.
 */
package app.photo;

import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens streams on a content Uri.
 */
public class ContentUriStreamSource implements StreamSource {

    public final Context context;
    public final Uri uri;

    public ContentUriStreamSource(final Context context, final Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        // Each call returns a new stream, and the caller owns and must close it.
        return context.getContentResolver().openInputStream(uri);
    }
}

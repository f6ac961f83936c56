package app.photo;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens a new stream on an image each time it is asked.
 */
public interface StreamSource {
    InputStream openStream() throws FileNotFoundException;
}

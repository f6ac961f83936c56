/*
 * Copies streams in 8192-byte chunks. download writes a URL's content into a file, and readAll
 * collects a stream into a byte array. Both close their streams through closeStream, which ignores
 * IOException on close.
 */
package app.core;

import android.database.Cursor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Some utilities related to streams.
 */
public final class StreamUtil {

    public static final String TAG = StreamUtil.class.getSimpleName();

    /**
     * Downloads the content at the url, and saves it into the file.
     */
   public static void download(String urlString, File file) throws IOException {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = new URL(urlString).openStream();

            // The file is opened only after the URL stream opens, so a failed connection never
            // creates or truncates the file.
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int cnt;
            while (true) {
                // read returns -1 at end of stream; any other count, even 0, is written as is.
                cnt = in.read(buffer);
                if (cnt == -1) {
                    break;
                }
                out.write(buffer, 0, cnt);
            }
        } finally {
            // Because close failures are swallowed, they never replace an exception thrown by the
            // copy.
            closeStream(out);
            closeStream(in);
        }
    }

    /**
     * Reads all of the bytes from the stream.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int cnt;
            while (true) {
                cnt = in.read(buffer);
                if (cnt == -1) {
                    break;
                }
                out.write(buffer, 0, cnt);
            }
            return out.toByteArray();
        } finally {
            // The caller's stream stays open; only the in-memory buffer is closed.
            closeStream(out);
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Closes the stream if it is non-null, ignoring exceptions.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Do nothing
            }
        }
    }
}

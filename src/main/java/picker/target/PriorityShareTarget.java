/*
 * Handles the save-to-gallery entry of the share chooser by copying the shared stream into a new
 * MediaStore image instead of starting an app. tryLaunch claims only that package name, shows a
 * toast with the outcome and finishes the hosting activity after a successful save. saveToGallery
 * creates the gallery entry, copies the bytes into it and deletes the entry again if the copy
 * fails.
 */
package picker.target;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.core.StreamUtil;
import chooser.R;
import chooser.ShareActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Handles the "save_to_gallery" entry that ShareUtils ranks first: copies the shared image into
 * the device's gallery (MediaStore) instead of starting another app, and closes the chooser once
 * it is saved.
 */
public class PriorityShareTarget implements ShareActivity.ShareTargetLauncher {
    public static final String SAVE_TO_GALLERY = "save_to_gallery";

    @Override
    public boolean tryLaunch(Context context, String packageName, Intent incomingIntent, Intent launchIntent) {
        // Any other package is left to the next launcher.
        if (!SAVE_TO_GALLERY.equals(packageName)) {
            return false;
        }
        final Uri source = launchIntent.getParcelableExtra(Intent.EXTRA_STREAM);
        // A missing EXTRA_STREAM counts as a failed save, and saveToGallery is not called.
        final boolean saved = source != null && saveToGallery(context, source, launchIntent.getType());
        Toast.makeText(context, saved ? R.string.saved_to_gallery : R.string.could_not_save_file,
                Toast.LENGTH_SHORT).show();
        if (saved && context instanceof Activity) {
            ((Activity) context).finish();
        }
        // Returns true even after a failed save, so no other launcher handles this entry; the user
        // sees the failure toast.
        return true;
    }

    public static boolean saveToGallery(Context context, Uri source, String mimeType) {
        final ContentResolver resolver = context.getContentResolver();
        final String extension = mimeType == null ? null
                : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME,
                "IMG_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType == null ? "image/jpeg" : mimeType);
        final Uri target;
        try {
            // Whether insert throws or returns null, the save fails with no entry left to clean
            // up.
            target = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return false;
        }
        if (target == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(source);
            out = resolver.openOutputStream(target);
            if (in == null || out == null) {
                // Treated like a read failure, so the catch below removes the empty entry.
                throw new IOException("Cannot open " + source + " or " + target);
            }
            final byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            // Removes the half-written entry, so a failed copy leaves no broken image in the
            // gallery.
            resolver.delete(target, null, null);
            return false;
        } finally {
            // Runs on every path, including the early throw when one of the streams is null.
            StreamUtil.closeStream(out);
            StreamUtil.closeStream(in);
        }
    }
}

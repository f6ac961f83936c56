package app.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.R;
import app.common.AppLogger;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Provides utilities to make working with image capture via camera easier.
 * <br><br>
 * Builds a custom content Uri that resolves to the temporary photo file instead of handing out a file Uri.
 */
public final class CameraHelper {
    public static final String TAG = CameraHelper.class.getSimpleName();

    /**
     * Builds a content Uri for the temporary photo file, like FileProvider#getUriForFile, using the configured
     * root with the longest path that contains the file.
     *
     * @param context the context used to locate the file and the provider paths
     * @param authority the authority of the file provider
     * @return the content Uri of the temporary photo file
     */
    public static Uri getContentUri(final Context context, final String authority) throws IOException {
        File tempPhotoFile = getTempPhotoFile(context);
        FileProvider.SimplePathStrategy contentProvider = FileProvider.getPathStrategy(context, authority);

        String tempPhotoFilePath;

        try {
            // The canonical path resolves ".." and symbolic links, so the prefix test below
            // compares real locations. A failure is rethrown unchecked, so callers see
            // IllegalArgumentException rather than IOException.
            tempPhotoFilePath = tempPhotoFile.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + tempPhotoFile);
        }

        Map.Entry<String, File> theRoot = null;

        for (Map.Entry<String, File> root : contentProvider.mRoots.entrySet()) {

            String rootPath = root.getValue().getPath();

            // This is a plain string prefix test. Among all matching entries, the longest path
            // wins, so a nested root takes precedence over its parent.
            if (tempPhotoFilePath.startsWith(rootPath)
                    && (theRoot == null || rootPath.length() > theRoot.getValue().getPath().length())) {
                theRoot = root;
            }
        }

        if (theRoot == null) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + tempPhotoFilePath);
        }

        String rootPath = theRoot.getValue().getPath();

        // Strips the root plus its separator. For example, root "/data/cache/images" and file
        // "/data/cache/images/temp_photo.jpg" leave "temp_photo.jpg". The +1 is dropped when the
        // root already ends with "/".
        String newFilePath = tempPhotoFilePath.substring(rootPath.endsWith("/") ? rootPath.length() : rootPath.length() + 1);

        // The key is encoded completely, while "/" is kept in the relative part so subdirectories
        // stay separate path segments.
        String path = Uri.encode(theRoot.getKey()) + '/' + Uri.encode(newFilePath, "/");

        return new Uri.Builder().scheme("content")
                .authority(contentProvider.mAuthority)
                .encodedPath(path)
                .build();
    }

    /**
     * @param context the context used to locate the temporary photo file
     * @return a file Uri of the temporary photo, or {@code null} if it is missing, unreadable or cannot be resolved
     */
    public static Uri getExistingPhotoUri(final Context context) {

        try {
            File existingPhoto = getTempPhotoFile(context);

            // A directory or an unreadable file at this path yields null just like a missing one.
            if (existingPhoto.isFile() && existingPhoto.canRead()) {
                return Uri.fromFile(existingPhoto);
            }
            else {
                return null;
            }
        }
        catch (final Exception e) {

            AppLogger.logException(e);

            return null;
        }
    }

    /**
     * Starts the camera, letting it write the photo to the temporary photo file.
     *
     * @param context the activity that receives the result
     * @param resultCode the request code for the result
     */
    public static void startCameraCapture(final Activity context, final int resultCode) {
        try {
            // The authority is always the package name followed by ".fileprovider". Any failure
            // here or while launching only shows a toast; nothing propagates to the caller.
            final Uri uri = getContentUri(context, context.getPackageName() + ".fileprovider");

            Intent cameraCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            cameraCaptureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            cameraCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            context.startActivityForResult(cameraCaptureIntent, resultCode);
        }
        catch (Exception e) {
            Toast.makeText(context, "Error while opening camera", Toast.LENGTH_SHORT).show();
        }
    }

    public static File getTempPhotoFile(final Context context) throws IOException {
        File cacheDir = context.getCacheDir();

        File photoDir = new File(cacheDir, context.getString(R.string.fileprovider_image_folder));

        // The exists check comes first because mkdirs returns false for a directory that is
        // already there.
        if (!photoDir.exists() && !photoDir.mkdirs()) {
            throw new IOException("Couldn't create " + photoDir);
        }

        // The name is fixed, so every capture overwrites the previous photo, and
        // getExistingPhotoUri reads this same file.
        return new File(photoDir, "temp_photo.jpg");
    }
}

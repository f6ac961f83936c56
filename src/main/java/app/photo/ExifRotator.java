/*
 * Rotates an already decoded bitmap upright by reading the EXIF orientation tag from a fresh
 * stream on the same image, and returns either a rotated copy or the original bitmap as it was.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a decoded photo upright as its EXIF orientation says.
 */
public class ExifRotator {

    public Bitmap rotateByExif(final Context context, final Uri uri, final Bitmap bitmap) {
        int degrees;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure turns map to an angle; mirrored, transposed or missing
            // orientations give 0, so no copy is made.
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            // A failed open or EXIF read counts as no rotation.
            return bitmap;
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}

package app.photo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.R;
import app.core.BitmapCallback;
import app.core.DeviceUtil;
import app.core.IconProvider;
import app.core.StreamUtil;
import app.common.AppLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers for loading, decoding, picking and saving bitmaps.
 */
public class BitmapHelper {

    public static final String TAG = BitmapHelper.class.getSimpleName();

    /**
     * Loads the image referenced by the intent in the background while showing a progress dialog.
     *
     * @param context the activity that shows the dialog
     * @param intent the result intent carrying the image Uri
     * @param callback receives the bitmap, or {@code null}
     * @param <T> an activity that can show dialogs
     */
    public static <T extends Activity & IconProvider> void loadBitmapFromIntent(final T context,
                                                                                final Intent intent,
                                                                                final BitmapCallback<Bitmap> callback) {
        System.gc();

        Uri uri = intent.getData();

        // Share results carry the image in EXTRA_STREAM instead of the data Uri. The data Uri
        // takes precedence when both are present.
        if (uri == null && intent.hasExtra(Intent.EXTRA_STREAM)) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }

        if (uri == null) {
            // Without a Uri the callback gets null at once, with no dialog and no toast.
            callback.accept(null);
        }
        else {
            final ProgressDialog loadImageDialog = new ProgressDialog(context);

            loadImageDialog.setMessage(context.getText(R.string.loading));

            context.showDialog(loadImageDialog);

            // The dialog is dismissed before delegating, on success and on failure alike. The
            // toast is shown only on failure.
            final BitmapCallback<Bitmap> finalCallback = (result) -> {
                AppLogger.dismissSafely(loadImageDialog);

                if (result != null) {
                    callback.accept(result);
                }
                else {
                    callback.accept(null);
                    Toast.makeText(context, "Error loading image", Toast.LENGTH_SHORT).show();
                }
            };

            BitmapLoadTask task = new BitmapLoadTask(context, uri, 1024, finalCallback);

            task.execute(new Void[0]);
        }
    }

    /**
     * Decodes an image resource, sampled so that its larger edge is about maxResolution.
     *
     * @param resources the resources to decode from
     * @param maxResolution the maximum permitted edge size
     * @param resId the resource id; 0 yields {@code null}
     *
     * @return the decoded bitmap
     */
    public static Bitmap decodeSampledBitmapResource(final Resources resources,
                                                     final int maxResolution,
                                                     final int resId) {
        // 0 is never a valid resource id.
        if (resId == 0) {
            return null;
        }

        final BitmapFactory.Options opt = new BitmapFactory.Options();

        try {
            //Decode dimensions first
            opt.inJustDecodeBounds = true;

            // The bounds-only decode allocates no pixels and only fills outWidth and outHeight.
            BitmapFactory.decodeResource(resources, resId, opt);

            // Negative bounds mean the header could not be read, so the resource is decoded full
            // size without sampling.
            if (opt.outHeight < 0 || opt.outWidth < 0) {
                return BitmapFactory.decodeResource(resources, resId);
            }

            // Integer division: a 3000-pixel edge with maxResolution 1024 gives 2. An image
            // smaller than the limit gives 0, which the decoder treats as 1.
            opt.inSampleSize = Math.max(opt.outWidth, opt.outHeight) / maxResolution;

            //Decode actual image
            opt.inJustDecodeBounds = false;

            return BitmapFactory.decodeResource(resources, resId, opt);

        }
        catch (final OutOfMemoryError e) {
            // Without known bounds the heap cannot be sized, so the error is raised again.
            if (opt.outHeight < 0 || opt.outWidth < 0) {
                throw new OutOfMemoryError();
            }
            // inSampleSize may be 0 here, and dividing by it would throw.
            int sampleSize = Math.max(1, opt.inSampleSize);

            // allocate the size of the sampled image to grow the heap before retrying
            int[] heapFiller = new int[opt.outWidth / sampleSize * opt.outHeight / sampleSize];

            System.gc();

            // The retry reuses the same options. A second OutOfMemoryError is not caught and
            // reaches the caller.
            return BitmapFactory.decodeResource(resources, resId, opt);
        }
    }

    /**
     * Saves the bitmap as a JPEG to the media store.
     *
     * @param context the context used to access the media store
     * @param bitmap the bitmap to save
     * @param quality the JPEG quality
     * @param directoryName the directory of the data path
     * @param fileName the base file name
     * @return the Uri of the saved image, or {@code null} on failure
     */
    public static Uri saveBitmap(final Context context,
                                 final Bitmap bitmap,
                                 final int quality,
                                 final String directoryName,
                                 final String fileName) {
        final ImageFormat imageFormat = ImageFormat.JPEG;

        // This only logs; the save still runs on the calling thread.
        if (DeviceUtil.isMainThread()) {
            AppLogger.logDebug("save image on UI thread");
        }

        PendingImage pendingImage = null;

        try {
            pendingImage = insertImageRecord(context, directoryName, fileName, imageFormat);

            if (pendingImage != null) {
                bitmap.compress(imageFormat.compressFormat, quality, pendingImage.outputStream);
                // The stream is closed before the scan broadcast so the complete JPEG is written
                // when the scan is requested.
                pendingImage.outputStream.close();

                final Uri savedUri = pendingImage.uri;

                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, savedUri));

                return pendingImage.uri;
            }
        }
        catch (final Exception e) {
            // saving failed, report it by returning null
            if (pendingImage != null) {
                StreamUtil.closeStream(pendingImage.outputStream);
            }
        }

        // Reached when no record could be created or when any step above threw.
        return null;
    }

    /**
     *
     * @param fileName the title
     * @param description the description
     * @param location the location, or {@code null}
     * @param imageFormat the format providing the mime type
     * @param displayName the display name
     * @return the media store values of the image
     */
    public static ContentValues buildImageValues(final String fileName,
                                                 final String description,
                                                 final Location location,
                                                 final ImageFormat imageFormat,
                                                 final String displayName) {
        ContentValues values = new ContentValues();

        long dateTaken = System.currentTimeMillis();
        // MediaStore keeps DATE_TAKEN in milliseconds but DATE_ADDED and DATE_MODIFIED in seconds.
        // For example, 5,500 ms becomes 5 s.
        int dateNow = (int) (dateTaken / 1000);

        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.DESCRIPTION, description);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, imageFormat.mimeType);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateNow);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateNow);
        values.put(MediaStore.Images.ImageColumns.TITLE, fileName);

        // Without a location, no latitude or longitude columns are written.
        if (location != null) {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, location.getLatitude());
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, location.getLongitude());
        }

        return values;
    }

    /**
     *
     * @param context the context used to open the Uri
     * @param uriToLoad the image to load
     * @param maximumEdgeSize the maximum permitted resolution, either in width or height
     * @return the scaled and rotated bitmap, or {@code null}
     */
    public static Bitmap loadScaledBitmap(final Context context,
                                          final Uri uriToLoad,
                                          final int maximumEdgeSize) {
        final StreamSource streamSource = new ContentUriStreamSource(context, uriToLoad);

        Bitmap bitmap = BitmapHelper.decodeSampledBitmap(streamSource, maximumEdgeSize);

        if (bitmap != null) {
            try {
                // If rotation fails, the decoded but unrotated bitmap is returned.
                return new ExifRotator().rotateByExif(context, uriToLoad, bitmap);
            }
            catch (RuntimeException e) {
                AppLogger.logException(e);
            }
        }

        return bitmap;
    }

    /**
     * Decodes the image of the source, sampled so that its larger edge is about maximumEdgeSize.
     * On OutOfMemoryError it retries at half the size while the size is above 256.
     *
     * @param source the source of the image stream
     * @param maximumEdgeSize the maximum permitted resolution, either in width or height
     * @return the decoded bitmap, or {@code null}
     */
    public static Bitmap decodeSampledBitmap(StreamSource source,
                                             final int maximumEdgeSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        // inScaled false prevents density scaling, so only inSampleSize changes the size.
        // ARGB_8888 costs 4 bytes per pixel.
        options.inDither = false;
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        InputStream inputStream = null;

        try {
            inputStream = source.openStream();

            BitmapFactory.decodeStream(inputStream, null, options);

            // The bounds pass has consumed this stream. The source must therefore be able to open
            // a fresh stream for the real decode.
            StreamUtil.closeStream(inputStream);

            inputStream = source.openStream();

            // setSampleSize also clears inJustDecodeBounds. Without that, the second decode would
            // return only bounds and no bitmap.
            setSampleSize(options, maximumEdgeSize);

            return BitmapFactory.decodeStream(inputStream, null, options);
        }
        catch (final IOException | SecurityException e) {
            // the stream could not be opened, return null
        }
        catch (final OutOfMemoryError e) {
            System.gc();

            // Each retry halves the limit: 1024 goes to 512, then to 256, then stops, so at most
            // two retries start from 1024. Each retry opens its own streams.
            if (maximumEdgeSize > 256) {
                return decodeSampledBitmap(source, maximumEdgeSize / 2);
            }
        }
        catch (final Exception e) {
            AppLogger.logException(e);
        }
        finally {
            // This closes the stream opened for the second decode; the first one was closed
            // explicitly after the bounds pass.
            StreamUtil.closeStream(inputStream);
        }

        return null;
    }

    /**
     * Inserts a media store record for a new image and opens its output stream.
     *
     * @param context the context used to access the media store
     * @param directoryName the directory of the data path
     * @param fileName the base file name
     * @param imageFormat the format of the image
     * @return the pending image, or {@code null} on failure
     */
    public static PendingImage insertImageRecord(final Context context,
                                                 final String directoryName,
                                                 final String fileName,
                                                 final ImageFormat imageFormat) {
        try {
            // The timestamp keeps the data path unique across saves with the same fileName, for
            // example "Pictures/photo-1234.jpg". The display name carries no timestamp.
            final String dataPath = directoryName +
                    '/' +
                    fileName +
                    '-' +
                    System.currentTimeMillis() +
                    imageFormat.fileExtension;

            final ContentValues values = buildImageValues(fileName,
                                                          "Image",
                                                          null,
                                                          imageFormat,
                                                          fileName + imageFormat.fileExtension);

            // MediaStore refuses a set file path from Android 10 on and picks its own place.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) values.put(MediaStore.Images.ImageColumns.DATA, dataPath);

            final ContentResolver contentResolver = context.getContentResolver();
            final PendingImage pendingImage = new PendingImage();

            pendingImage.uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            pendingImage.outputStream = contentResolver.openOutputStream(pendingImage.uri);

            return pendingImage;
        }
        catch (final FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (final Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     *
     * @param callerActivity the activity that receives the result
     * @param requestCode the request code for the result
     */
    public static void pickImage(final Activity callerActivity, final int requestCode) {
        Intent getImage = new Intent();

        getImage.setAction(Intent.ACTION_GET_CONTENT);
        // The chooser is always shown, even when only one app offers images.
        getImage.setType("image/*");

        String chooseImage = "Get a Picture";
        Intent intent = Intent.createChooser(getImage, chooseImage);

        callerActivity.startActivityForResult(intent, requestCode);
    }

    /**
     *
     * @param options the options holding the decoded bounds
     * @param maximumEdgeSize the maximum permitted edge size
     */
    public static void setSampleSize(final BitmapFactory.Options options, final int maximumEdgeSize) {
        // For example, 4000x3000 with a limit of 1024 gives 3, which the decoder rounds down to
        // the power of two 2, yielding 2000x1500. A limit of 0 throws ArithmeticException, which
        // decodeSampledBitmap logs before returning null.
        int oversampling = Math.max(options.outWidth, options.outHeight) / maximumEdgeSize;

        options.inSampleSize = oversampling;
        options.inJustDecodeBounds = false;
    }

    /**
     * Image formats with their mime type, file extension and compress format.
     */
    public enum ImageFormat {
        PNG (Bitmap.CompressFormat.PNG),
        /**
         * GIF has no compress format; compressFormat is null.
         */
        GIF (null),
        /**
         * The name alone would give the extension ".jpeg". The explicit arguments keep
         * "image/jpeg" but use ".jpg".
         */
        JPEG ("jpeg", "jpg", Bitmap.CompressFormat.JPEG);

        public final String mimeType;
        public final String fileExtension;
        public final Bitmap.CompressFormat compressFormat;

        /**
         * Derives the mime subtype and the file extension from the lower-cased name.
         *
         * @param compressFormat
         */
        ImageFormat(final Bitmap.CompressFormat compressFormat) {
            // For example, PNG yields "image/png" and ".png".
            this.mimeType = "image/" + name().toLowerCase();
            this.fileExtension = '.' + name().toLowerCase();
            this.compressFormat = compressFormat;
        }

        /**
         *
         * @param mimeSubtype the part that follows {@code image/}
         * @param fileExtension the extension without the dot
         * @param compressFormat
         */
        ImageFormat(final String mimeSubtype,
                    final String fileExtension,
                    final Bitmap.CompressFormat compressFormat) {
            this.mimeType = "image/" + mimeSubtype;
            this.fileExtension = "." + fileExtension;
            this.compressFormat = compressFormat;
        }
    }

    /**
     * A media store record and the stream to write its image to.
     */
    public static class PendingImage {
        public Uri uri;
        public OutputStream outputStream;
    }
}

package com.appspot.swisscodemonkeys.image;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import cmn.Assertions;
import cmn.DialogHost;
import cmn.IoUtil;
import cmn.ResultCallback;
import cmn.TaskRunner;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static utility methods for image loading and saving.
 */
public class ImageUtil {
	public enum ImageFormat {
		/**
		 * GIF has no compress format, so it cannot be used for saving. JPEG gives "image/jpeg" and
		 * ".jpg".
		 */
		PNG(Bitmap.CompressFormat.PNG), GIF(null), JPEG("jpeg", "jpg", Bitmap.CompressFormat.JPEG);

		public final String mimeType;
		public final String fileExtension;
		public final Bitmap.CompressFormat compressFormat;

		ImageFormat(final Bitmap.CompressFormat compressFormat) {
			// Derived from the constant name, e.g. PNG gives "image/png" and ".png".
			this.mimeType = "image/" + name().toLowerCase();
			this.fileExtension = "." + name().toLowerCase();
			this.compressFormat = compressFormat;
		}

		ImageFormat(final String mimeType, final String fileExtension,
			final Bitmap.CompressFormat compressFormat) {
			this.mimeType = "image/" + mimeType;
			this.fileExtension = "." + fileExtension;
			this.compressFormat = compressFormat;
		}
	}

	private static final String tag = ImageUtil.class.getSimpleName();

	private ImageUtil() {
	}

	/**
	 * Decodes an image from the given Uri. Tries to load the image at a
	 * specific maximum size and if it fails, tries to downscale it as needed,
	 * so this may return null if the size is insufficient to decode the image.
	 * 
	 * @param context The context to use.
	 * @param uri The Uri to decode, pointing either to a local file or a
	 *            content provider.
	 * @param maxSize The maximum dimension of the image.
	 * @return The {@link Bitmap}, or null if the image could not be decoded.
	 */
	public static Bitmap loadRotatedBitmap(final Context context, final Uri uri, final int maxSize) {
		final Bitmap frame = decodeSampledStream(new UriStreamOpener(context, uri), maxSize);
		if (frame != null) {
			try {
				// If the picture was returned in a rotated orientation, we
				// need to rotate it to upright again.
				int exifRot = 0;
				new ImageRotation();
				// Content Uris take the orientation from the media store and file Uris from the
				// file itself. Other schemes keep the orientation as decoded.
				String scheme = uri.getScheme();
				if (scheme.equals("content")) {
					exifRot = ImageRotation.getOrientationFromMediaStore(context, uri);
				} else if (scheme.equals("file")) {
					exifRot = ImageRotation.getOrientationFromFile(uri.getPath());
				}
				if (exifRot != 0) {
					final Bitmap tempFrame = ImageRotation.rotate(frame, exifRot);
					return tempFrame;
				}
			} catch (final RuntimeException e) {
				Assertions.fail(e);
			}
		}
		return frame;
	}

	public static Bitmap decodeResource(Resources r, int maxSize, final int srcId) {
		if (srcId == 0) return null;
		final BitmapFactory.Options bmo = new BitmapFactory.Options();
		try {
			bmo.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(r, srcId, bmo);
			// Negative bounds mean the header could not be measured, so the resource is decoded at
			// full size.
			if (bmo.outHeight < 0 || bmo.outWidth < 0) {
				return BitmapFactory.decodeResource(r, srcId);
			}
			calculateSampleSize(bmo, maxSize);
			Bitmap frame = BitmapFactory.decodeResource(r, srcId, bmo);
			return frame;
		} catch (OutOfMemoryError oome) {
			// Without known bounds there is no size to pre-allocate, so the error is raised again.
			if (bmo.outHeight < 0 || bmo.outWidth < 0) {
				throw new OutOfMemoryError();
			}

			// OOME, this might happen because the heap size has been
			// exhausted. Try to grow the heap once more and retry.
			int size = bmo.outWidth / Math.max(1, bmo.inSampleSize) * bmo.outHeight
				/ Math.max(1, bmo.inSampleSize);
			@SuppressWarnings("unused")
			int[] dummy = new int[size];
			System.gc();
			return BitmapFactory.decodeResource(r, srcId, bmo);
		}
	}

	/**
	 * Must follow a bounds-only decode. For 4000x3000 and maxSize 1024 this gives 4000 / 1024 = 3.
	 * Clearing inJustDecodeBounds makes the next decode return pixels.
	 */
	private static void calculateSampleSize(final BitmapFactory.Options bmo, final int maxSize) {
		bmo.inSampleSize = Math.max(bmo.outWidth, bmo.outHeight) / maxSize;
		bmo.inJustDecodeBounds = false;
	}

	private static Bitmap decodeSampledStream(final StreamOpener streamOpener,
		final int maxSize) {
		final BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inDither = false;
		opts.inScaled = false;
		// Full-color decoding with no density scaling, so the sample size alone sets the output
		// size.
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		InputStream bis = null;
		Bitmap bitmap = null;
		try {
			// First pass reads only the bounds, second pass decodes the sampled image.
			bis = streamOpener.open();
			BitmapFactory.decodeStream(bis, null, opts);
			// The bounds pass consumed the stream, so a fresh one is opened for the pixel pass.
			IoUtil.closeQuietly(bis);
			bis = streamOpener.open();
			calculateSampleSize(opts, maxSize);
			bitmap = BitmapFactory.decodeStream(bis, null, opts);
		} catch (IOException e) {
			// The image could not be read; return null.
		} catch (SecurityException e) {
			// No permission to read the image; return null.
		} catch (Exception e) {
			Assertions.fail(e);
		} catch (OutOfMemoryError oome) {
			System.gc();
			// Retry at half the size while it is still large enough.
			if (maxSize > 256) {
				bitmap = decodeSampledStream(streamOpener, maxSize / 2);
			}
		} finally {
			IoUtil.closeQuietly(bis);
		}
		return bitmap;
	}

	public static Uri saveImage(final Context context, final Bitmap frame,
		String folder, String filename) {
		// Compressing and writing the file blocks, so this must run off the UI thread.
		Assertions.check(!TaskRunner.isUiThread(), "save image on UI thread");
		final ImageFormat dstFormat = ImageFormat.JPEG;
		Uri uri = null;
		try {
			SaveTarget r = insertImageRecord(context, folder, filename, dstFormat);
			if (r != null) {
				uri = r.uri;
				frame.compress(dstFormat.compressFormat, 95, r.stream);
				r.stream.close();
				// The media scanner broadcast makes the new file show up in galleries.
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				return uri;
			}
		} catch (final FileNotFoundException e) {
			// Saving failed; null is returned below.
		} catch (final Exception e) {
			// Saving failed; null is returned below.
		}
		return null;
	}

	private static SaveTarget insertImageRecord(final Context context,
		String folder, String filename, ImageFormat dstFormat) {
		try {
			final String name = filename + dstFormat.fileExtension;
			ContentValues v = new ContentValues();
			v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
			v.put(MediaStore.Images.Media.DESCRIPTION, "Image");
			v.put(MediaStore.Images.Media.MIME_TYPE, dstFormat.mimeType);
			long dateTaken = System.currentTimeMillis();
			v.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
			// The media store expects seconds for these two columns and milliseconds for
			// DATE_TAKEN.
			v.put(MediaStore.Images.Media.DATE_ADDED, (int) (dateTaken / 1000L));
			v.put(MediaStore.Images.Media.DATE_MODIFIED, (int) (dateTaken / 1000L));
			v.put(MediaStore.Images.Media.TITLE, filename);
			v.put(MediaStore.MediaColumns.DATA,
				folder + "/" + filename + "-" + System.currentTimeMillis() + dstFormat.fileExtension);
			final ContentResolver cr = context.getContentResolver();
			SaveTarget r = new SaveTarget();
			r.uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
			r.stream = cr.openOutputStream(r.uri);
			return r;
		} catch (final FileNotFoundException e) {
			e.printStackTrace();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static void startImagePicker(Activity parent, final int requestCode) {
		// KitKat and later use the document picker. If nothing handles it, the GET_CONTENT chooser
		// below is used instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent fileIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
			fileIntent.setType("image/*");
			try {
				parent.startActivityForResult(fileIntent, requestCode);
				return;
			} catch (ActivityNotFoundException e) {
				Assertions.warn(e);
			}
		}
		
		final Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		parent.startActivityForResult(Intent.createChooser(intent,
			"Get a Picture"), requestCode);
	}

	public static void loadImageFromIntent(Activity activity, Intent data, ResultCallback continuation) {
		System.gc();
		Uri uri = data.getData();
		// Some senders pass the image in EXTRA_STREAM instead of the data Uri.
		if (uri == null && data.hasExtra(Intent.EXTRA_STREAM)) {
			uri = data.getParcelableExtra(Intent.EXTRA_STREAM);
		}
		if (uri == null) {
			// No Uri means the continuation gets null at once and no dialog is shown.
			continuation.onResult(null);
		} else {
			final ProgressDialog dlg = new ProgressDialog(activity);
			dlg.setMessage(activity.getText(com.appspot.swisscodemonkeys.R.string.loading));
			((DialogHost) activity).trackDialog(dlg);
			ImageLoadTask loader = new ImageLoadTask(activity, uri,
				new LoadImageListener(dlg, continuation, activity));
			loader.execute(new Void[0]);
		}
	}
}

/*
 * Helpers for the share flow and small image checks. shareImage builds an ACTION_SEND intent from
 * the config held in WarpApplication.paths and hands it, with the list from buildShareItems, to
 * ShareActivity instead of the system chooser. writeProto saves protobuf messages to disk, and the
 * remaining methods wrap bitmaps in StatefulBitmapDrawable or test coordinates and the launching
 * intent.
 */
package app.face.warp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import app.gallery.GalleryActivity;
import app.gallery.WarpApplication;
import app.res.resources.StringRes;

import chooser.ShareActivity;

import app.core.PlatformCompat;

import com.google.protobuf.GeneratedMessageLite;

import chooser.picker.StaticTarget;
import chooser.picker.TargetInfo;

import app.ui.drawables.StatefulBitmapDrawable;
import app.res.resources.DrawableIds;
import sharekit.res.StringIds;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

public class ShareUtils {

    public static final String TAG = "C";

    /**
     * Swaps a view's background for a StatefulBitmapDrawable over the same bitmap; the background
     * must be a BitmapDrawable. Padding is saved first and restored after, since installing a new
     * background can change a view's padding.
     */
    public static void cacheBackground(View view) {
        final int paddingLeft = view.getPaddingLeft();
        final int paddingRight = view.getPaddingRight();
        final int paddingTop = view.getPaddingTop();
        final int paddingBottom = view.getPaddingBottom();
        BitmapDrawable drawable = (BitmapDrawable) view.getBackground();
        PlatformCompat.getInstance().setViewBackground(view,
                new StatefulBitmapDrawable(view.getResources(), drawable.getBitmap()));
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static Drawable loadDrawable(Resources res, int id) {
        return new StatefulBitmapDrawable(res, BitmapFactory.decodeResource(res, id));
    }

    /**
     * A fixed app target ranked TOP is always first; a save-to-gallery entry ranked FIRST is
     * appended only when isDeviceGallerySticky is true.
     */
    public static ArrayList<TargetInfo> buildShareItems(boolean isDeviceGallerySticky) {
        final ArrayList<TargetInfo> items = new ArrayList<TargetInfo>();
        items.add(
                new StaticTarget("com.facebook.katana", "Facebook",
                        DrawableIds.fb_logo, TargetInfo.Rank.TOP));
        if (isDeviceGallerySticky) {
            items.add(
                    new StaticTarget(
                            "save_to_gallery",
                            StringIds.justgallery,
                            android.R.drawable.ic_menu_gallery,
                            TargetInfo.Rank.FIRST));
        }
        return items;
    }

    /**
     * Builds the send intent and starts ShareActivity with it as EXTRA_INTENT, plus extras for the
     * link, the target list and a formatted short text. Any exception on the way is caught, and
     * then no activity is started.
     */
    public static void shareImage(
            Activity activity, Uri uri, String mimeType, boolean isDeviceGallerySticky) {
        try {
            final Intent i = new Intent(android.content.Intent.ACTION_SEND);

            i.putExtra(android.content.Intent.EXTRA_SUBJECT,
                    activity.getString(StringRes.share_subject));

            WarpConfig settings = WarpApplication.paths;

            // warpHeight is used as the message body and warpWidth as a format string with
            // shareText as its only argument, as WarpConfig stores them. Example: body "Hi" and
            // url "u" give "Hi", a blank line, "---", then the signature line ending in " u".
            String body1 = settings.warpHeight;
            String announceFormat = settings.warpWidth;
            String brand = settings.shareText;
            String webUrl = settings.replacementUrl;
            String bodyText = body1 + "\n\n---\n"
                    + activity.getString(StringRes.share_signature, brand) + " " + webUrl;

            String announce = String.format(announceFormat, brand);

            i.putExtra(android.content.Intent.EXTRA_TEXT, bodyText);
            i.putExtra(android.content.Intent.EXTRA_STREAM, uri);
            i.setType(mimeType);
            final Intent picker = new Intent(activity, ShareActivity.class);
            picker.putExtra(Intent.EXTRA_INTENT, i);
            picker.putExtra("replacement_url", webUrl);
            picker.putExtra("display_items", buildShareItems(isDeviceGallerySticky));
            picker.putExtra("twitter_text", announce);
            activity.startActivity(picker);
        } catch (Exception e) {
        }
    }

    /**
     * Overwrites path with the bytes of proto.toByteArray(), optionally gzip-compressed. The stream
     * is closed even when writing fails. Closing a GZIPOutputStream also writes its trailer and
     * closes the file stream.
     */
    public static void writeProto(GeneratedMessageLite<?, ?> proto, String path, boolean gzip)
            throws IOException {
        OutputStream os = null;
        try {
            if (gzip) {
                os = new GZIPOutputStream(new FileOutputStream(path));
            } else {
                os = new FileOutputStream(path);
            }
            // The whole message is serialised to a byte array in memory before anything is
            // written.
            os.write(proto.toByteArray());
            os.flush();
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    /**
     * Bounds are half-open: for a bitmap 100 pixels wide, x = 99 is inside while x = 100 or -1 is
     * not.
     */
    public static boolean isInsideBitmap(int x, int y, Bitmap bm) {
        return x >= 0 && x < bm.getWidth() && y >= 0 && y < bm.getHeight();
    }

    /**
     * True only when the launching intent's action equals a fixed action string; a null action
     * gives false because equals is called on the literal.
     */
    public static boolean isFaceShare(GalleryActivity activity) {
        return "com.appspot.swisscodemonkeys.FACE".equals(activity.getIntent().getAction());
    }
}

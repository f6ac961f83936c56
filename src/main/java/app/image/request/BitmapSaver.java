/*
 * Saves a bitmap through BitmapHelper.saveBitmap at quality 95, using the application context.
 */
package app.image.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.photo.BitmapHelper;

public class BitmapSaver {
    private static final String TAG = BitmapSaver.class.getSimpleName();
    public Context appContext;

    public BitmapSaver(final Context context) {
        appContext = context.getApplicationContext();
    }

    public Uri saveBitmap(final Bitmap b, final String description, final String title) {
        // BitmapHelper takes the title before the description, which is the reverse of this
        // method's parameter order.
        return BitmapHelper.saveBitmap(appContext, b, 95, title, description);
    }
}

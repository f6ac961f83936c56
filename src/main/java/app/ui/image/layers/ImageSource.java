package app.ui.image.layers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * A layer whose image shows only where its mask is painted. {@link #getBitmap()} is the mask (a
 * transparent ARGB bitmap of the image's size): painting views draw into it, and its alpha
 * decides how much of the image covers the layers below.
 */
public class ImageSource extends ImageLayer {
    public final Bitmap image;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint maskPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap scratch;

    public ImageSource(Bitmap image, String name) {
        super(Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888), name);
        this.image = image;
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        if (scratch == null) {
            scratch = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        }
        scratch.eraseColor(0);
        Canvas c = new Canvas(scratch);
        c.drawBitmap(image, 0, 0, paint);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, maskPaint);
        }
        canvas.drawBitmap(scratch, 0, 0, paint);
    }
}

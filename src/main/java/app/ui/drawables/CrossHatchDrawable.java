/*
 * Draws a hatch tile once, at construction: a square bitmap filled with the background color and
 * crossed by diagonals in the hatch color, wrapped in a shader that repeats it on both axes.
 */
package app.ui.drawables;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.core.DisplayUtil;

public class CrossHatchDrawable extends Drawable {

    public Paint shaderPaint;

    public CrossHatchDrawable(final int backgroundColor, final int crossHatchColor) {
        final int size = DisplayUtil.dpToPx(4.0F);
        final Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final Paint paint = new Paint();
        paint.setColor(crossHatchColor);
        // Float division gives a stroke one fifth of the tile edge, so a 10-pixel edge gives a
        // 2-pixel stroke.
        paint.setStrokeWidth((float) size / 5);
        final Canvas c = new Canvas(bitmap);
        c.drawColor(backgroundColor);
        // diagonal strokes that tile seamlessly into a hatch pattern
        c.drawLine(0, size, size, 0, paint);
        // Inside the tile this line only grazes the top-left corner, and the next only the
        // bottom-right one, adding the stroke slivers that neighbouring tiles' diagonals reach but
        // the bitmap edge cuts off.
        c.drawLine(-size, size, size, -size, paint);
        c.drawLine(0, size * 2, size * 2, 0, paint);
        this.shaderPaint = new Paint();
        this.shaderPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(final Canvas canvas) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void setAlpha(final int alpha) {
    }

    @Override
    public void setColorFilter(final ColorFilter cf) {
    }

}

/*
 * Draws a chevron that points right, with its tip at (x, y) and arms arrowSize long. It is stroked
 * in the palette's line color with mitered joins. When the bounds change, a second copy is placed
 * one bounds-width to the right. Both paths are drawn with the same stroke paint.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ChevronDrawable extends Drawable {
  public final int x;
  public final int y;
  public final int arrowSize;
  public final int strokeWidth;
  public final Path strokePath = new Path();
  public final Path fillPath = new Path();
  public final Paint paint = new Paint();
  public final AlertStyles.Palette palette;

  public ChevronDrawable(AlertStyles.Shape shape, AlertStyles.Palette palette, int strokeWidth, int x,
      int arrowSize, int y) {
    this.palette = palette;
    this.strokeWidth = strokeWidth;
    this.x = x;
    this.arrowSize = arrowSize;
    this.y = y;
    paint.setColor(palette.colors.lineColor);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStyle(Paint.Style.STROKE);
    // The path runs from the upper-left arm end to the tip and back out to the lower-left. For
    // x=20, y=10 and arrowSize=5 that is (15,5), (20,10), (15,15).
    strokePath.moveTo(x - arrowSize, y - arrowSize);
    strokePath.lineTo(x, y);
    strokePath.lineTo(x - arrowSize, y + arrowSize);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(strokePath, paint);
    canvas.drawPath(fillPath, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    // There's nothing we need to do here.
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // There's nothing we need to do here.
  }

  @Override
  public int getOpacity() {
    return PixelFormat.UNKNOWN;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // The three-argument offset writes the shifted copy into fillPath and leaves strokePath as it
    // was, so the copy does not drift on repeated bound changes. For a width of 100, the copy's
    // tip sits at (x+100, y).
    strokePath.offset(bounds.width(), 0, fillPath);
  }
}

/*
 * Strokes a V-shaped path, with the paint and the path both set up once in the constructor. The
 * arms start strokeWidth beyond each side, so the mitered ends reach past both edges. offsetPath
 * stays empty until the bounds are first set, so drawing before setBounds strokes only the
 * outline.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a chevron-shaped stroke and a copy of it shifted down by the bounds height.
 */
public class ArrowDrawable extends Drawable {
  public final Path outline = new Path();
  public final Path offsetPath = new Path();
  public final Paint paint = new Paint();
  public final AdLayouts.Style style;
  public final int strokeWidth;
  public final int insetY;
  public final int tipX;
  public final int tipY;
  public final int width;
  public final int verticalOffset;

  public ArrowDrawable(AdLayouts.Style style, int strokeWidth, int insetY, int tipX, int tipY,
      int width, int verticalOffset) {
    this.style = style;
    this.strokeWidth = strokeWidth;
    this.insetY = insetY;
    this.tipX = tipX;
    this.tipY = tipY;
    this.width = width;
    this.verticalOffset = verticalOffset;
    paint.setColor(style.color);
    paint.setStrokeWidth(strokeWidth);
    paint.setStrokeJoin(Paint.Join.MITER);
    paint.setStyle(Paint.Style.STROKE);
    paint.setAntiAlias(true);

    // For example, strokeWidth 4, insetY 2, tip (20, 10) and width 40 give the points (-4, -2),
    // (20, 10) and (44, -2).
    outline.moveTo(-strokeWidth, -insetY);
    outline.lineTo(tipX, tipY);
    outline.lineTo(width + strokeWidth, -insetY);
  }

  @Override
  public void draw(Canvas canvas) {
    canvas.drawPath(outline, paint);
    canvas.drawPath(offsetPath, paint);
  }

  @Override
  public int getOpacity() {
    return 0;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    // The offset copy is written into offsetPath while outline stays unchanged, so repeated bound
    // changes do not add up. For example, a height of 30 and a verticalOffset of -5 place the copy
    // 25 px lower.
    outline.offset(0, bounds.height() + verticalOffset, offsetPath);
  }

  @Override
  public void setAlpha(int alpha) {
    // Not implemented
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
    // Not implemented
  }
}

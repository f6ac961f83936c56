/*
 * A single-line, end-ellipsized TextView that shrinks its text in onMeasure, choosing by binary
 * search a size between an 8dp floor and the size last set through setTextSize at which the text
 * stays within the measured width, height and line limit. The result is cached by width and text,
 * so repeated measures skip the search. maxTextSize is refreshed only by the public setTextSize
 * overrides, while the fitted size is applied through the superclass so it never becomes the new
 * maximum.
 */
package cmn;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import app.core.DisplayUtil;

public class FontFitTextView extends TextView {
  /**
   * Returns true when the text, laid out at textSize, needs more than maxLines lines or more than
   * height pixels, that is, when it overflows; it also leaves paint set to textSize.
   */
  public static boolean fitsWithin(float textSize, TextPaint paint, String text,
      int width, int height, int maxLines) {
    paint.setTextSize(textSize);
    StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
    return layout.getLineCount() > maxLines || layout.getHeight() > height;
  }
  public int maxLines;
  public float maxTextSize;
  /**
   * Cache keys for onMeasure: a matching width and text reuse lastFitSize, and the initial -1
   * makes the first measure with a positive width run the search.
   */
  public int lastWidth = -1;
  public float lastFitSize = -1f;
  public String lastText = "";

  public FontFitTextView(Context context) {
    super(context);
    setMaxLines(1);
    setEllipsize(TextUtils.TruncateAt.END);
    maxTextSize = getTextSize();
  }
  
  public FontFitTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setMaxLines(1);
    setEllipsize(TextUtils.TruncateAt.END);
    maxTextSize = getTextSize();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    float fitSize = maxTextSize;
    int width = MeasureSpec.getSize(widthMeasureSpec);
    if (width > 0) {
      String text = getText().toString();
      if (width == lastWidth && text.equals(lastText)) {
        // don't remeasure
        fitSize = lastFitSize;
      } else {
        lastWidth = width;
        lastText = text;
        // An UNSPECIFIED height counts as Integer.MAX_VALUE, so only the width and the line limit
        // then constrain the size.
        int height = Integer.MAX_VALUE;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec); 
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.EXACTLY) {
          height = MeasureSpec.getSize(heightMeasureSpec);
        }
        // The extra pixel on each axis makes the space used for fitting one pixel smaller than the
        // padded area.
        int hPad = 1 + getCompoundPaddingLeft() + getCompoundPaddingRight();
        final int targetWidth = width - hPad;
        int vPad = 1 + getCompoundPaddingTop() + getCompoundPaddingBottom();
        final int targetHeight = height - vPad;
        if (targetWidth > 0) {
          text = getText().toString();
          int maxLines = this.maxLines;
          float textSize = this.maxTextSize;
          TextPaint paint = getPaint();
          Typeface typeface = getTypeface();
          // minimum text size
          float minTextSize = DisplayUtil.dpToPx(8.0f);
          // Measuring uses a copy of the view's paint, because fitsWithin changes the size of the
          // paint it is given.
          Paint paintCopy = new Paint();
          paintCopy.set(paint);
          TextPaint measurePaint = new TextPaint(paintCopy);
          measurePaint.setTypeface(typeface);
          /* binary search for the largest size that fits */
          if (fitsWithin(textSize, measurePaint, text, targetWidth, targetHeight, maxLines)) {
            while (textSize - minTextSize > 0.5f) {
              float test = (textSize + minTextSize) / 2f;
              if (fitsWithin(test, measurePaint, text, targetWidth, targetHeight, maxLines)) {
                textSize = test;
              } else {
                minTextSize = test;
              }
            }
            textSize = minTextSize;
          }
          // Sizes below 10px keep their fraction.
          if (textSize >= 10) {
            // round down to a whole size
            textSize = (float) Math.floor(textSize);
          }
          fitSize = textSize;
        }
        lastFitSize = fitSize;
      }
    }
    // Re-measures only when the size differs by more than 0.1px, so passes that already use the
    // fitted size skip the second measure.
    if (Math.abs(getTextSize() - fitSize) > 0.1f) {
      super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fitSize);
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);
    this.maxLines = maxLines;
  }

  @Override
  public void setTextSize(float size) {
    super.setTextSize(size);
    maxTextSize = getTextSize();
  }

  @Override
  public void setTextSize(int unit, float size) {
    super.setTextSize(unit, size);
    maxTextSize = getTextSize();
  }
}

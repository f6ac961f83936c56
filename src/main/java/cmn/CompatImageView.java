/*
 * An ImageView whose constructors all forward to the three-argument super constructor, using a
 * default style of 0 when none is given; its size-change hook only calls through to ImageView.
 */
package cmn;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

public class CompatImageView extends ImageView {
  public CompatImageView(Context c) {
    super(c, null, 0);
  }

  public CompatImageView(Context c, AttributeSet attrs) {
    super(c, attrs, 0);
  }

  public CompatImageView(Context c, AttributeSet attrs, int defStyle) {
    super(c, attrs, defStyle);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setOnSizeChangedListener(OnSizeChangedListener l) {
  }

  public interface OnSizeChangedListener {
  }
}

/*
 * Measures the default display with Display.getSize. It returns a 0 by 0 point when no window
 * manager or display is available.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@TargetApi(13)
@SuppressWarnings("deprecation")
public class HoneycombMr2Compat extends HoneycombCompat {

  @Override
  public Point getScreenSize(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager == null ? null : windowManager.getDefaultDisplay();
    Point point = new Point();
    if (display != null) {
      display.getSize(point);
    }
    return point;
  }
}

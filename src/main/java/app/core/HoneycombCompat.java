/*
 * Replaces the API 10 defaults in PlatformCompat with calls added in API 11. These cover the
 * hardware-acceleration window flag, ClipData-based copying, software layers, WebView pause and
 * resume, and asking a Canvas whether it is accelerated. In the base class these are no-ops or
 * return false.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

@TargetApi(11)
public class HoneycombCompat extends PlatformCompat {

  @Override
  public void enableHardwareAccelerated(Activity activity) {
    // The flag is passed as both value and mask, so only that bit is set and other window flags
    // stay as they are.
    activity.getWindow()
            .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
  }

  @Override
  public void copyToClipboard(Context context, String contentDescription, String content) {
    ClipboardManager clipboard =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip =
        ClipData.newPlainText(contentDescription, content);
    clipboard.setPrimaryClip(clip);
  }

  @Override
  public void useSoftwareLayer(View view) {
    view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }

  @Override
  public void pauseWebView(WebView webView) {
    webView.onPause();
  }

  @Override
  public boolean isHardwareAccelerated(Canvas canvas) {
    return canvas.isHardwareAccelerated();
  }

  @Override
  public void resumeWebView(WebView webView) {
    webView.onResume();
  }
}

package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.os.MessageQueue;

import app.proto.AppAlert;

/**
 * Idle handler for starting to preload. When executed, this will start the loading of the web view
 * and return false to make sure the message gets removed from the queue.
 */
public class WebViewIdleHandler implements MessageQueue.IdleHandler {
  public final Activity activity;
  public final WebViewRegistry.Config listener;
  public final AppAlert alert;

  public WebViewIdleHandler(Activity activity, AppAlert alert, WebViewRegistry.Config listener) {
    this.activity = activity;
    this.alert = alert;
    this.listener = listener;
  }

  @Override
  public boolean queueIdle() {
    Activity activity = this.activity;
    AppAlert alert = this.alert;
    WebViewRegistry.Config listener = this.listener;

    // Register the config
    WebViewRegistry.configs.put(WebViewRegistry.Config.keyOf(listener), listener);
    // The config is registered even when a dialog for this activity already exists. Only one
    // dialog per activity is prepared.
    for (WebViewRegistry.Dialog webView : WebViewRegistry.activeDialogs) {
      if (webView.getOwnerActivity() == activity) {
        // Already preparing another one, no need to create more
        return false;
      }
    }
    if (activity.getFragmentManager().findFragmentByTag("appbrain.internal.AppAlertWebViewManager") == null) {
      // No dialog yet
      WebViewRegistry.Dialog dialog = new WebViewRegistry.Dialog(activity, alert, null);
      // Added before loading, so a later idle run for the same activity stops at the check above.
      WebViewRegistry.activeDialogs.add(dialog);
      WebViewRegistry.Dialog.setOnReady(dialog, new WebViewShowTask(activity, alert, listener, dialog));
      if (WebViewRegistry.Dialog.getWebView(dialog) != null) {
        // Lays the web view out at the size of the visible window area before loading, e.g. 0,0 to
        // 1080,1920.
        Rect visibleFrame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
        WebViewRegistry.Dialog.getWebView(dialog).layout(0, 0, visibleFrame.width(), visibleFrame.height());
      }
      WebViewRegistry.Dialog.load(dialog);
    }
    return false;
  }
}

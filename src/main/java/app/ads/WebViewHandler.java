package app.ads;

import android.webkit.WebView;

public class WebViewHandler extends WebViewBase {
  public final WebViewBase.Tracker handler;

  public WebViewHandler(WebView webView, String url) {
    this.handler = new WebViewTracker(this, webView, url, webView);
  }

  @Override
  public WebViewBase.Tracker getTracker(int view, int touches) {
    // No tracker is returned when view or touches is zero.
    if (view == 0 || touches == 0) {
      return null;
    }
    return handler;
  }
}

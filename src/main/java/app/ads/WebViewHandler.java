package app.ads;

import android.webkit.WebView;

public class WebViewHandler extends BannerAd {
  public final BannerAdView handler;

  public WebViewHandler(WebView webView, String url) {
    this.handler = new WebViewTracker(this, webView, url, webView);
  }

  @Override
  public BannerAdView createView(int view, int touches) {
    // No tracker is returned when view or touches is zero.
    if (view == 0 || touches == 0) {
      return null;
    }
    return handler;
  }
}

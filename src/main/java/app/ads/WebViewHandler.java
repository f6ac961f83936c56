/*
 * BannerGenerator wrapping one WebViewTracker made at construction for the web view and URL;
 * createBanner returns it unless either argument is 0, then null.
 */
package app.ads;

import android.webkit.WebView;

import appbrain.internal.BannerAd;
import appbrain.internal.BannerGenerator;

public class WebViewHandler extends BannerGenerator {
  public final BannerAd handler;

  public WebViewHandler(WebView webView, String url) {
    this.handler = new WebViewTracker(this, webView, url, webView);
  }

  @Override
  public BannerAd createBanner(int view, int touches) {
    if (view == 0 || touches == 0) {
      return null;
    }
    return handler;
  }
}

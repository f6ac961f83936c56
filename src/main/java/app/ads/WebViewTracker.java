/*
 * Banner holder that forwards pause and resume to its web view through PlatformCompat, so pausing
 * the banner also pauses its web view.
 */
package app.ads;

import android.view.View;
import android.webkit.WebView;

import app.core.PlatformCompat;
import appbrain.internal.BannerAd;

/** Banner holder for banners with web views. */
public class WebViewTracker extends BannerAd {
    public final WebView webView;

    public WebViewTracker(WebViewHandler handler, View view, String trackingQuery, WebView webView) {
        super(view, trackingQuery);
        this.webView = webView;
    }

    @Override
    public void pause() {
        PlatformCompat.getInstance().pauseWebView(webView);
    }

    @Override
    public void resume() {
        PlatformCompat.getInstance().resumeWebView(webView);
    }
}

package app.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Creates a WebView instance.
 */
public class WebViewFactory implements WebViewHelper.Factory {

    /**
     * Returns null when the WebView constructor throws IllegalArgumentException, so callers must
     * handle a null result.
     */
    public WebView createWebView(Context context) {
        try {
            return new WebView(context);
        } catch (IllegalArgumentException e) {
            // The WebView could not be created
        }
        return null;
    }
}

package app.ads;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import app.core.WebViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads web pages for an activity before they are shown: each entry's page loads in its own web
 * view (ActivityWebViewClient), and once it has, the entry's onLoaded runs. Links on the page
 * open outside it. An entry whose page fails is dropped.
 */
public final class WebViewPreloader {
    public static final List<Entry> entries = new ArrayList<Entry>();

    private WebViewPreloader() {
    }

    /**
     * Starts loading the entry's page.
     */
    public static void load(Entry entry, String url) {
        entries.add(entry);
        entry.webView.loadUrl(url);
    }

    public static class Entry {
        public final Activity activity;
        public final WebView webView;
        public boolean loaded;
        public Runnable onLoaded;

        public Entry(Activity activity) {
            this.activity = activity;
            webView = WebViewHelper.createWebView(activity);
            if (webView != null) {
                WebViewHelper.configureSettings(webView);
                webView.setWebViewClient(new ActivityWebViewClient(this, activity));
            }
        }

        public static boolean handleUrl(Entry entry, String url) {
            return UriHandler.handleAsExternalLink(entry.activity, Uri.parse(url));
        }

        public static boolean isLoaded(Entry entry) {
            return entry.loaded;
        }

        public static void setLoaded(Entry entry, boolean loaded) {
            entry.loaded = loaded;
        }

        public static Runnable getOnLoaded(Entry entry) {
            return entry.onLoaded;
        }

        public static void onError(Entry entry) {
            entries.remove(entry);
        }
    }
}

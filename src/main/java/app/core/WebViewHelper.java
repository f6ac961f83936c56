package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.appbrain.KeepClass;

/**
 * Creates web views.
 */
public class WebViewHelper {

    public static final String TAG = WebViewHelper.class.getSimpleName();

    /**
     * A factory for web views.
     */
    interface Factory {
    }

    public static Factory factory = new WebViewFactory();

    /**
     * See {@link WebViewFactory#createWebView}.
     */
    public static WebView createWebView(Context context) {
        // The cast requires the factory field to still hold a WebViewFactory; any other Factory
        // implementation throws ClassCastException here.
        return ((WebViewFactory) factory).createWebView(context);
    }

    /**
     * Enables javascript and disables file and content access.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void configureSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Only JavaScript is turned on. Every file and content access path below is switched off,
        // so loaded pages cannot read local files.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Disable access to files all together
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Loads a simple error page into the specified WebView. When clicked, the retryUrl will be navigated to. The cancelJs
     * parameter is javascript that is executed when the cancel button is clicked.
     */
    public static void loadErrorPage(WebView webView, String retryUrl, String cancelJs) {
        // loadDataWithBaseURL takes the content as is, so '#' in the colors is written directly.
        // retryUrl and cancelJs are inserted as given, and a double quote in either would end the
        // attribute early.
        webView.loadDataWithBaseURL(null, "<html><body style=\"color: #444; background-color: #fff\">"
                + "<h2>There was a network error.</h2>"
                + "<p>Please check your internet connection and <a href=\"" + retryUrl + "\"> click here to try again</a>.</p>"
                + ("<p><button onclick=\"" + cancelJs + "\">Cancel</button></p>") + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * A javascript interface exposed to web views.
     */
    public static class JsBridge implements KeepClass {

        public final Activity activity;
        public final Runnable closeAction;

        public JsBridge(Activity activity, Runnable closeAction) {
            this.activity = activity;
            this.closeAction = closeAction;
        }

        /**
         * Returns the version of the API.
         */
        @JavascriptInterface
        public int getVersion() {
            // A fixed API version of 1 lets page scripts check which bridge methods they can call.
            return 1;
        }

        /**
         * Closes the currently active web view prompt.
         */
        @JavascriptInterface
        public void close() {
            // closeAction is posted to the UI thread because this bridge call arrives off the UI
            // thread.
            activity.runOnUiThread(closeAction);
        }

        /**
         * Returns whether the specified package is installed on the device.
         */
        @JavascriptInterface
        public boolean isPackageInstalled(String packageName) {
            return PackageUtil.isPackageInstalled(packageName);
        }

        /**
         * Starts an activity so that the user can send a mail.
         */
        @JavascriptInterface
        public void sendMail(String mail, String subject, String message) {
            // The address is appended to mailto: without encoding. With no mail app installed,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("mailto:" + mail));
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            activity.startActivity(intent);
        }
    }
}

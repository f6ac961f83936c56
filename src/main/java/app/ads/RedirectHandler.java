package app.ads;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.webkit.WebView;

import app.core.DeviceUtil;
import app.core.WebViewHelper;

/**
 * The page a click on an offer goes through (ClickUtil): a web view that follows the click's
 * redirects until one leads to an app (UriHandler), which is opened, and the page closes. A
 * redirect that stalls falls back to the offer's store page; offline, an error view with a retry
 * button shows.
 */
public class RedirectHandler extends Screen {
    public WebView webView;
    public View errorView;
    public boolean timedOut;
    /**
     * The last web address the page started; the timeouts compare it with the page they were set
     * for.
     */
    public String currentUrl;
    /**
     * Opened when the redirect stalls: the offer's store page.
     */
    public String fallbackUrl;
    public Runnable timeout;

    public RedirectHandler(ScreenHost host) {
        super(host);
    }

    @Override
    public View createView(Bundle arguments, Bundle savedInstanceState) {
        fallbackUrl = arguments.getString("fallback");
        webView = WebViewHelper.createWebView(context);
        if (webView == null) {
            return null;
        }
        WebViewHelper.configureSettings(webView);
        ProgressBar progressBar = new ProgressBar(context);
        webView.setWebViewClient(new RedirectWebViewClient(this, progressBar));
        webView.setWebChromeClient(new RedirectChromeClient(this));
        Button retry = new Button(context);
        retry.setText("Retry");
        retry.setOnClickListener(new ReloadClickListener(this));
        retry.setVisibility(View.GONE);
        errorView = retry;
        FrameLayout layout = new FrameLayout(context);
        layout.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.addView(errorView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Until the first page starts, a timeout of "rload_t" ms shows the error view when offline.
        timeout = new RedirectTimeoutTask(this);
        DeviceUtil.mainHandler.postDelayed(timeout, PrefsStore.Holder.instance.getInt("rload_t", 30000));
        webView.loadUrl(arguments.getString("url"));
        return layout;
    }

    /**
     * Opens an address that leads to an app and closes the page; true when it did, or when the
     * page is closed already, so that the web view does not load it.
     */
    public boolean handleUrl(String url) {
        if (isClosed()) {
            return true;
        }
        if (!UriHandler.handleAsIntent(getActivity(), Uri.parse(url))) {
            return false;
        }
        stopTimers();
        dismiss();
        return true;
    }

    /**
     * A page counts as loaded when the web view has loaded all of it.
     */
    public boolean isLoaded() {
        return webView.getProgress() == 100;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Ends a stalled redirect with the offer's store page.
     */
    public void finish() {
        stopTimers();
        if (!TextUtils.isEmpty(fallbackUrl)) {
            UriHandler.handleAsIntent(getActivity(), Uri.parse(fallbackUrl));
        }
        dismiss();
    }

    public void stopTimers() {
        DeviceUtil.mainHandler.removeCallbacks(timeout);
    }

    /**
     * Stops the page that is loading, and its timeout.
     */
    public void stopLoading() {
        stopTimers();
        webView.stopLoading();
    }

    /**
     * Replaces the pending timeout by one for the given page.
     */
    public static void scheduleTimeout(RedirectHandler handler, String url, int millis) {
        handler.stopTimers();
        handler.timeout = new RedirectTimeout(handler, url);
        DeviceUtil.mainHandler.postDelayed(handler.timeout, millis);
    }

    @Override
    public void onDestroy() {
        stopTimers();
    }

    @Override
    public String getName() {
        return "redirect";
    }
}

/*
 * WebViewClient for the redirect page that keeps RedirectHandler's current URL, progress bar,
 * error view and timeout in step with page loads. Each page start reschedules the load timeout and
 * each finish schedules the redirect timeout, both with durations read from settings. URL loads
 * are routed through handleUrl.
 */
package app.ads;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.notification.log.proto.EventType;

public class RedirectWebViewClient extends WebViewClient {
  public final ProgressBar progressBar;
  public final RedirectHandler redirect;

  public RedirectWebViewClient(RedirectHandler redirect, ProgressBar progressBar) {
    this.redirect = redirect;
    this.progressBar = progressBar;
  }

  @Override
  public void onReceivedError(WebView webView, int i, String str, String failingUrl) {
    super.onReceivedError(webView, i, str, failingUrl);
    // Load errors change the view only when offline; then the error view is shown and the host
    // marked timed out.
    if (!SystemUtils.hasInternet()) {
      EventLog.LogEvent newEvent = EventLog.newEvent(EventType.PROBLEM, "redirect_error_view");
      newEvent.addMessage("received error " + i + " " + failingUrl);
      newEvent.send();
      redirect.errorView.setVisibility(VISIBLE);
      redirect.timedOut = true;
    }
  }

  @Override
  public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    super.onPageStarted(webView, str, bitmap);
    if (UrlChecker.isValid(str)) {
      redirect.currentUrl = str;
    }
    // When handleUrl does not take the URL, the page keeps loading here, so progress shows and any
    // error view is hidden.
    if (!redirect.handleUrl(str)) {
      progressBar.setVisibility(VISIBLE);
      redirect.errorView.setVisibility(GONE);
    }
    if (!redirect.isLoaded()) {
      // Milliseconds from setting rload_t, 30000 by default; a finished page instead uses rred_t,
      // 10000 by default, whether or not it is loaded.
      RedirectHandler.scheduleTimeout(redirect, str, PrefsStore.Holder.instance.getInt("rload_t", 30000));
    }
  }

  @Override
  public void onPageFinished(WebView webView, String str) {
    super.onPageFinished(webView, str);
    RedirectHandler.scheduleTimeout(redirect, str, PrefsStore.Holder.instance.getInt("rred_t", 10000));
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String str) {
    // True stops the WebView from loading the URL itself.
    return redirect.handleUrl(str);
  }
}

/*
 * Handles the offer wall web view's load errors and its link navigation. Each error is logged
 * together with the connectivity state; without internet the screen shows a toast and closes, and
 * otherwise an error page is loaded. Links outside the offer wall's own addresses are logged and
 * offered first to the intent handler, then to the external-link handler.
 */
package app.ads;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.core.WebViewHelper;

import app.notification.log.proto.EventType;

public class OfferWallWebClient extends WebViewClient {

  public final OfferwallHost host;

  public OfferWallWebClient(OfferwallHost host) {
    this.host = host;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode,
                              String description, String failingUrl) {
    boolean destroyed = host.isDestroyed();
    boolean hasInternet = SystemUtils.hasInternet();
    EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT,
        "webview_error");
    event.addMessage("error " + errorCode + " " + description + " on url " + failingUrl
        + " isClosed: " + destroyed + " has internet: " + hasInternet);
    event.send();

    if (!hasInternet && !destroyed) {
      // There is no internet connection, give the user some feedback about what is wrong.
      Toast.makeText(host.context,
          "You are not connected to the internet", Toast.LENGTH_SHORT).show();
      Screen screen = host;
      if (!screen.host.isClosed()) {
        screen.host.close();
      }
      return;
    }
    // The close action of the error page calls adApi.close() in the page's JavaScript.
    WebViewHelper.loadErrorPage(view, failingUrl, "adApi.close()");
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (host.isDestroyed()) {
      // Returning true for a destroyed host stops the web view from loading anything.
      return true;
    }
    if (!url.startsWith("/")
        && !url.startsWith(OfferwallHost.getBaseUrl(host))
        && !url.startsWith("data:")) {
      EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT,
          "url_fallthrough");
      event.addMessage(url);
      event.send();
      final Uri parsedUri = Uri.parse(url);
      if (UriHandler.handleAsIntent(host.getActivity(), parsedUri)
          || UriHandler.handleAsExternalLink(host.getActivity(), parsedUri)) {
        return true;
      }
    }
    // Relative, base-URL and data: URLs, and any URL that neither handler took, load inside the
    // web view.
    return false;
  }
}

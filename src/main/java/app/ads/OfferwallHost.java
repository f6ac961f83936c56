package app.ads;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.core.BackgroundTask;
import app.core.DeviceUtil;
import app.core.LazyValue;
import app.core.Provider;
import app.core.WebViewHelper;
import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.proto.OfferWallSource;
import app.proto.OfferwallReport;
import proto.service.api.Request;

/**
 * The SDK's offer wall: the offer-wall server's page of apps, asked for with the host's options
 * and the device header (OfferwallUrlProvider). The page reports the offers it shows and the
 * clicks on them, and closes the offer wall, through its JavaScript objects; Back closes it too.
 */
public class OfferwallHost extends Screen implements LoadController.Listener {
    /**
     * STARTING until the page has reported the offers it shows (ReportSelectedTask).
     */
    public enum OfferwallState {
        STARTING, SHOWN
    }

    public final long startTime = SystemClock.elapsedRealtime();
    public final Provider<String> loadTask = new LazyValue<String>(new OfferwallUrlProvider(this));
    public final RequestBuilder requestBuilder = new ProtoBuilderWriter();
    public final LoadController loadController = new LoadController(this);
    public final ClickTimer timer = new ClickTimer();
    public final OfferwallReport.Builder builder = OfferwallReport.newBuilder();
    /**
     * The offer wall stays open after its page has reported its offers, until a click or the
     * user closes it.
     */
    public final boolean persistent = true;
    public OfferwallState state = OfferwallState.STARTING;
    public long shownTime;
    public OfferWallSource sourceId;
    public ClickHandler.ClickRequest config;
    public WebView webView;
    public boolean destroyed;

    public OfferwallHost(ScreenHost host) {
        super(host);
    }

    @Override
    public View createView(Bundle arguments, Bundle savedInstanceState) {
        sourceId = OfferWallSource.forNumber(arguments.getInt("source"));
        config = new ClickHandler.ClickRequest(AdScreen.getOptions(arguments), sourceId);
        webView = WebViewHelper.createWebView(context);
        if (webView == null) {
            return null;
        }
        WebViewHelper.configureSettings(webView);
        webView.setWebViewClient(new OfferWallWebClient(this));
        webView.setWebChromeClient(new ProgressCallback(this));
        webView.addJavascriptInterface(new JavascriptBridge(getActivity(), true,
                new OfferWallCallbacks(this), null), "appbrain");
        webView.addJavascriptInterface(new WebViewHelper.JsBridge(getActivity(),
                new CloseRunnable(loadController)), "adApi");
        webView.addJavascriptInterface(new PageReports(), "offerwall");
        // The URL waits for the device header, so it is built off the main thread.
        new BackgroundTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                new PrefetchTask(OfferwallHost.this).run();
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
                if (!destroyed) {
                    webView.loadUrl(loadTask.get());
                }
            }
        }.execute();
        return webView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * In the SDK's own activity the offer wall fills the screen; in a dialog it is a fragment.
     */
    public boolean isFullScreen() {
        return SystemUtils.isOwnActivity(getActivity());
    }

    @Override
    public void refresh() {
        webView.reload();
    }

    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public String getName() {
        return "offerwall";
    }

    public static String getBaseUrl(OfferwallHost host) {
        return ServerConfigs.offerwallPath.toString();
    }

    public static OfferWallSource getSource(OfferwallHost host) {
        return host.sourceId;
    }

    /**
     * The options the host was started with: "bt" a theme, "bo" a short title.
     */
    public static Bundle getOptions(OfferwallHost host) {
        return host.host.getArguments();
    }

    public static ClickHandler.ClickRequest getConfig(OfferwallHost host) {
        return host.config;
    }

    public static RequestBuilder getRequestBuilder(OfferwallHost host) {
        return host.requestBuilder;
    }

    /**
     * The request as the query of the page's URL: "data=" and its bytes in URL-safe Base64.
     */
    public static String toQueryString(Request.Builder request) {
        return "data=" + Base64.encodeToString(request.build().toByteArray(),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    public static long getStartTime(OfferwallHost host) {
        return host.startTime;
    }

    public static Provider<String> getLoadTask(OfferwallHost host) {
        return host.loadTask;
    }

    public static void reportStatus(OfferwallHost host, String status) {
        EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT, "status");
        event.addMessage(status);
        event.send();
    }

    /**
     * Reports the page's load progress (ProgressRunnable).
     */
    public static class ProgressCallback extends WebChromeClient {
        public final OfferwallHost outer;

        public ProgressCallback(OfferwallHost outer) {
            this.outer = outer;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            DeviceUtil.postToMain(new ProgressRunnable(this, newProgress));
        }
    }

    /**
     * Logs once how long the offer wall was open before the first click on an offer.
     */
    public class ClickTimer {
        public boolean stopped;

        public void stop() {
            if (!stopped) {
                stopped = true;
                EventLog.LogEvent event = EventLog.newEvent(EventType.OFFERWALL_EVENT, "click_time");
                event.addField(FieldKey.TIME, (int) (SystemClock.elapsedRealtime() - startTime));
                event.send();
            }
        }
    }

    /**
     * The page's reports, called on a WebView thread and run on the main thread: the offers it
     * shows, and a click on one of them.
     */
    public class PageReports {
        @JavascriptInterface
        public void reportSelected(String enabledIds, String disabledIds, String selectedId) {
            DeviceUtil.postToMain(new ReportSelectedTask(OfferwallHost.this, enabledIds,
                    disabledIds, selectedId));
        }

        @JavascriptInterface
        public void offerClicked(String offerId, String offerName, String campaignId,
                String clickToken, int position) {
            DeviceUtil.postToMain(new OfferClickTask(OfferwallHost.this, offerId, offerName,
                    campaignId, clickToken, position));
        }
    }
}

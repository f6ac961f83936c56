/*
 * Converts a loaded ad response into a banner generator and hands it to the next callback. A
 * complete response gets a WebView that loads the returned HTML, with a JavaScript bridge
 * attached. Any other response has one offer picked by weight, and that offer gets an
 * OfferViewFactory with a layout chosen from the banner settings. The next callback is called
 * exactly once per accept, and gets null when the WebView can't be created, no offer is picked or
 * the response is null.
 */
package app.ads;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.BitmapCallback;
import app.core.DeviceUtil;
import app.core.WebViewHelper;
import app.interstitial.AdId;
import appbrain.internal.BannerGenerator;

/**
 * Turns an ad response into a view provider and passes it on.
 */
public class AdResultHandler implements BitmapCallback {
  public final BitmapCallback next;
  public final Context context;
  public final BannerSettings config;

  public AdResultHandler(BitmapCallback next, Context context, BannerSettings config) {
    this.next = next;
    this.context = context;
    this.config = config;
  }

  @Override
  public void accept(Object value) {
    // A value that is not an AdResponse makes this cast throw a ClassCastException.
    AdLoader.AdResponse result = (AdLoader.AdResponse) value;
    BannerGenerator handler = null;
    if (result != null) {
      if (result.isComplete()) {
        WebView webView = WebViewHelper.createWebView(context);
        if (webView != null) {
          WebViewHelper.configureSettings(webView);
          String data = result.response.html;
          webView.loadData(data, "text/html", "UTF-8");
          JavascriptBridge bridge = new JavascriptBridge(
              DeviceUtil.getActivity(context), false, new BannerListener(config, context),
              config.request);
          // Page scripts reach the bridge under the name "appbrain", so the HTML must use that
          // name.
          webView.addJavascriptInterface(bridge, "appbrain");
          SampledLogger.QueryBuilder queryBuilder = new SampledLogger.QueryBuilder();
          AdId adInfo = config.request;
          if (adInfo != null) {
            queryBuilder.appendTag(adInfo.tag);
            queryBuilder.appendTag(ClickHandler.buildTag(config.unityTag));
          }
          // The query string, including any request tags, sits between the ad name and the
          // trailing "&html=1".
          String url1 = result.getAdName() + queryBuilder.toString() + "&html=1";
          handler = new WebViewHandler(webView, url1);
        }
      } else {
        // A negative index means no offer was picked, so offer stays null and the handler passed
        // on is null.
        int index = result.pickWeightedIndex();
        ConfigEntry offer = null;
        if (index >= 0) {
          offer = result.createItem(index);
        }
        if (offer != null) {
          config.prepare();
          int adTypeId = config.typeIndex;
          boolean hasImage = !TextUtils.isEmpty(offer.category);
          // Fall back to a default layout if the id is invalid or needs a missing image.
          if (adTypeId < 0 || adTypeId >= 4 || (!hasImage && AdLayouts.needsImage(adTypeId))) {
            // For example, a typeIndex of 5, or an image-only layout for an offer with an empty
            // category, is replaced by the default layout for whether an image exists.
            adTypeId = AdLayouts.defaultLayout(hasImage);
          }
          AdLayouts.Layout adType = AdLayouts.getLayout(adTypeId);
          // The style index is used only when the layout uses styles; otherwise style 0 is used.
          int adSizeId = (adType.usesStyle) ? config.styleIndex : 0;
          handler = new OfferViewFactory(context, adTypeId, adSizeId, adType, config, offer, false);
        }
      }
    }
    next.accept(handler);
  }
}

package sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import base.model.AdUnit;

/**
 * Web ads shown over an activity, and the callback that decides whether one may show and hears
 * how it ended.
 */
public final class AdCallbacks {

    public abstract static class Callback {
        public final String type;

        public Callback(String type) {
            this.type = type;
        }

        /** Told once the ad closes; clicked is false when it was closed without a click. */
        public abstract void onEvent(AdUnit adUnit, boolean clicked);

        public abstract boolean canShow(AdUnit adUnit);
    }

    /**
     * Shows the page at url in a dialog over the activity, when the callback allows it. The style
     * is a dialog theme, 0 for the activity's own.
     */
    public static void show(Activity activity, String url, int style, final Callback callback) {
        final AdUnit adUnit = new AdUnit(url);
        if (callback != null && !callback.canShow(adUnit)) {
            return;
        }
        Dialog dialog = new Dialog(activity, style);
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        dialog.setContentView(webView);
        if (callback != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    callback.onEvent(adUnit, false);
                }
            });
        }
        dialog.show();
    }

    private AdCallbacks() {
    }
}

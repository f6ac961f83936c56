package app.ads;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.webkit.WebView;

import app.core.DeviceUtil;
import app.proto.AppAlert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App alerts that show a web page: the page is loaded in a dialog while the activity is idle
 * (WebViewIdleHandler), one dialog per activity, and the dialog is shown once the page has
 * loaded (WebViewShowTask).
 */
public final class WebViewRegistry {
    public static final Map<String, Config> configs = new HashMap<String, Config>();
    public static final List<Dialog> activeDialogs = new ArrayList<Dialog>();

    private WebViewRegistry() {
    }

    /**
     * Where an alert's page is shown from: its key, and the page's address.
     */
    public static class Config {
        public final String key;
        public final String url;

        public Config(String key, String url) {
            this.key = key;
            this.url = url;
        }

        public static String keyOf(Config config) {
            return config.key;
        }
    }

    /**
     * A dialog with an alert's page, loaded before it is shown; with no entry given, it loads
     * the alert's own page.
     */
    public static class Dialog extends android.app.Dialog {
        public final AppAlert alert;
        public final WebViewPreloader.Entry entry;

        public Dialog(Activity activity, AppAlert alert, WebViewPreloader.Entry entry) {
            super(activity);
            setOwnerActivity(activity);
            this.alert = alert;
            this.entry = entry != null ? entry : new WebViewPreloader.Entry(activity);
            if (this.entry.webView != null) {
                setContentView(this.entry.webView);
            }
        }

        public static void setOnReady(Dialog dialog, Runnable onReady) {
            dialog.entry.onLoaded = onReady;
        }

        public static WebView getWebView(Dialog dialog) {
            return dialog.entry.webView;
        }

        public static void load(Dialog dialog) {
            if (dialog.entry.webView != null) {
                WebViewPreloader.load(dialog.entry, dialog.alert.url);
            }
        }
    }

    /**
     * Shows a loaded dialog under the tag that marks an activity's alert page as shown; the page
     * moves on to the given address when that is another one.
     */
    public static class Shower extends DialogFragment {
        public Dialog dialog;

        public static void show(Activity activity, AppAlert alert, String url, Dialog dialog) {
            activeDialogs.remove(dialog);
            if (DeviceUtil.isActivityGone(activity)) {
                return;
            }
            if (url != null && !url.equals(alert.url)) {
                Dialog.getWebView(dialog).loadUrl(url);
            }
            Shower shower = new Shower();
            shower.dialog = dialog;
            shower.show(activity.getFragmentManager(), "appbrain.internal.AppAlertWebViewManager");
        }

        @Override
        public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
            if (dialog == null) {
                // Recreated after a configuration change: the page is gone, so the alert closes.
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            return dialog;
        }
    }
}

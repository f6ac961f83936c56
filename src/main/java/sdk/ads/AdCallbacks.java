package sdk.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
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
            final boolean[] clicked = new boolean[1];
            final GestureDetector taps = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    clicked[0] = true;
                    return false;
                }
            });
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    taps.onTouchEvent(event);
                    return false;
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    callback.onEvent(adUnit, clicked[0]);
                }
            });
        }
        dialog.show();
    }

    private AdCallbacks() {
    }
}

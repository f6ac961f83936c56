package app.ads;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.core.DeviceUtil;
import app.interstitial.AdId;
import app.web.AdInterfaceCallbacks;

/**
 * The object an HTML ad's page reaches as "appbrain". The page calls it on a WebView thread; each
 * call is passed on to the callbacks on the main thread.
 */
public class JavascriptBridge {
    public final AdInterfaceCallbacks callbacks;

    /**
     * The activity, the flag and the ad id are what the callbacks need to act; the callbacks
     * handed in carry them already, so only the callbacks are kept.
     */
    public JavascriptBridge(Activity activity, boolean inOfferWall, AdInterfaceCallbacks callbacks,
            AdId adId) {
        this.callbacks = callbacks;
    }

    @JavascriptInterface
    public void adClicked() {
        DeviceUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                callbacks.onAdClicked();
            }
        });
    }

    @JavascriptInterface
    public void showOfferWall() {
        DeviceUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                callbacks.onOfferWallRequested();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        DeviceUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                callbacks.onClose();
            }
        });
    }
}

package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import app.common.AppLogger;

import com.appbrain.AppBrainActivity;

public final class SystemUtils {
    private SystemUtils() {
    }

    /**
     * Whether an active network is connected; false when the state cannot be read.
     */
    public static boolean hasInternet() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppLogger.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** Whether the activity is one of the SDK's own (its interstitial and offer-wall host). */
    public static boolean isOwnActivity(Activity activity) {
        return activity instanceof AppBrainActivity;
    }

    /** The SDK's dialogs show web pages, so their windows draw hardware accelerated. */
    public static void setupDialog(Dialog dialog) {
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}

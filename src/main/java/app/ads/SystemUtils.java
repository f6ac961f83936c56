package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.common.AppLogger;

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
}

/*
 * Caches the version name of the running app in one lazily built instance.
 */
package common;

import android.content.pm.PackageManager;

import app.gallery.WarpApplication;

/**
 * The installed app's version name, read once from the package manager.
 */
public final class AppInfo {
    public static AppInfo instance;

    public final String versionName;

    public AppInfo(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Synchronized, so concurrent first calls build a single instance. If the package lookup
     * fails, the empty version name is cached as well and the lookup is never retried.
     */
    public static synchronized AppInfo getInstance() {
        if (instance == null) {
            // Requires the application instance to be set before the first call.
            WarpApplication app = WarpApplication.instance;
            try {
                instance = new AppInfo(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                instance = new AppInfo("");
            }
        }
        return instance;
    }
}

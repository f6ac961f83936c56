package app.ads;

import app.core.PackageUtil;

import android.content.Intent;

/**
 * Runnable that opens an app with a specific package name.
 */
public class OpenAppRunnable implements Runnable {
    public final String packageName;

    public OpenAppRunnable(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // Used for delayed launches after an install is detected. No Activity is passed, and the
        // new-task flag is set.
        PackageUtil.launchApp(null, packageName, Intent.FLAG_ACTIVITY_NEW_TASK, true);
    }
}

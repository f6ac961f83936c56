package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import app.common.AppLogger;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Some utilities related to packages.
 */
public final class PackageUtil {

    public static final String TAG = PackageUtil.class.getSimpleName();

    /**
     * Listener that is informed when the installed packages have been retrieved.
     */
    public interface InstalledListener {
        void reportRetrieved(long elapsedTimeMillis, int size);
    }

    public static boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request basic package info only. A NameNotFoundException leaves packageInfo
            // null, which reports the package as not installed.
            packageInfo = AppLogger.getContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e1) {
            // If package is not installed, it doesn't matter.
        }
        return packageInfo != null;
    }

    /**
     * Returns the class name of the Play Store activity that handles the market details link of the Gmail package. The
     * result is cached together with the time it was resolved.
     * 
     * @param cacheMaxAge How many milliseconds old the cached values can be.
     */
    public static String getCachedPlayStoreActivity(long cacheMaxAge) {
        // elapsedRealtime is used so that wall-clock changes do not affect cache age. A
        // cacheMaxAge of zero or less always forces a fresh lookup.
        final CacheEntry cacheEntry = cachedPlayStore.get();

        // Cache hit.
        if (cacheEntry != null && cacheMaxAge > 0
                && cacheEntry.time > (SystemClock.elapsedRealtime() - cacheMaxAge)) {
            return cacheEntry.activity;
        }

        // Cache miss.
        final CacheEntry newEntry = new CacheEntry();
        // If two threads miss at the same time, both resolve and the last set wins. A null result
        // is cached as well.
        newEntry.time = SystemClock.elapsedRealtime();
        final Uri data = Uri.parse("market://details?id=com.google.android.gm");
        newEntry.activity = resolvePlayStoreActivity(data);
        cachedPlayStore.set(newEntry);
        return newEntry.activity;
    }

    /**
     * Launches the app with the specified package. If activity is null, the application context is used. Unless silent,
     * a toast is shown if the app cannot be launched.
     */
    public static void launchApp(Activity activity, String packageName, int extraFlags, boolean silent) {
        if (!silent && !DeviceUtil.isMainThread()) {
            AppLogger.warn("should be ui thread");
        }
        // Without an activity the application context is used. Starting an activity from it may
        // need FLAG_ACTIVITY_NEW_TASK in extraFlags.
        final Context context = activity != null ? activity : AppLogger.context;
        Intent intent = null;
        try {
            intent = getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception e) {
            // Handled below as a missing launch intent
        }
        // This default text is kept when a launch intent exists but startActivity fails; it is
        // replaced only when there is no launch intent.
        String text = "This app unfortunately cannot be launched directly.";
        if (intent == null) {
            text = "This app is not executable.";
        } else {
            try {
                intent.addFlags(extraFlags);
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // Falls through to the toast
            }
        }
        if (!silent) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }
    }

    public static void openStore(Context context, String packageName, String campaignName) {
        // The referrer is percent-encoded ahead of time (%3D is '=', %26 is '&') so it stays a
        // single referrer query value. For example, campaign "x" gives
        // utm_source%3D<appId>%26utm_medium%3Dapp%26utm_campaign%3Dx.
        final String referrer = "utm_source%3D" + AppProperties.get().appId + "%26utm_medium%3Dapp%26utm_campaign%3D"
                + campaignName;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (DeviceUtil.getInstallerPackage(context) == null) {
                // If we have no installer, add FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setData(Uri.parse("market://details?id=" + packageName + "&referrer=" + referrer));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Play Store not installed
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + packageName + "&referrer=" + referrer)));
        }
    }

    public static PackageManager getPackageManager() {
        return AppLogger.getContext().getPackageManager();
    }

    /**
     * Returns the class name of the first Play Store package activity that can handle the intent,
     * or null if there is none.
     */
    public static String resolvePlayStoreActivity(Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)) {
            String pkg = resolveInfo.activityInfo == null ? null : resolveInfo.activityInfo.packageName;
            if ("com.android.vending".equals(pkg)) {
                return resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    private static class CacheEntry {

        public long time;
        public String activity;
    }

    public static long installedPackagesTime;
    public static List<PackageInfo> installedPackages;
    public static InstalledListener installedListener;
    public static AtomicReference<CacheEntry> cachedPlayStore = new AtomicReference<CacheEntry>();

    /**
     * Returns a list of the installed packages. This method is thread safe.
     * 
     * @param maxAge The amount of time in the past that is still considered for determining the installed apps.
     */
    public static List<PackageInfo> getInstalledPackages(long maxAge) {
        // The timestamp is taken before the lock, so time spent waiting counts toward the age
        // check.
        long time = SystemClock.elapsedRealtime();
        synchronized (PackageUtil.class) {
            // Refreshes when nothing is cached yet or the cached list is older than maxAge
            // milliseconds.
            if (installedPackages == null || installedPackagesTime < time - maxAge) {
                try {
                    installedPackages = getPackageManager().getInstalledPackages(0);
                    if (installedListener != null) {
                        long delay = SystemClock.elapsedRealtime() - time;
                        // A null list is reported with size -1.
                        installedListener.reportRetrieved(
                                delay, installedPackages == null ? -1 : installedPackages.size());
                    }
                    // The time is set only after a successful fetch, so a failed fetch is retried
                    // on the next call.
                    installedPackagesTime = time;
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        // The field is copied to a local after the lock is released; a null list becomes an empty
        // list.
        List<PackageInfo> packages = installedPackages;
        return packages == null ? Collections.<PackageInfo>emptyList() : packages;
    }
}

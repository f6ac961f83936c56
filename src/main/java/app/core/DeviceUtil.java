package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicInteger;

/** Thread, activity and screen helpers. */
public final class DeviceUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final AtomicInteger requestCodes = new AtomicInteger(100);

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void checkMainThread() {
        if (!isMainThread()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    /** Runs r now when on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable r) {
        if (isMainThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** Runs r on a background thread. */
    public static void execute(Runnable r) {
        BackgroundTask.executor.execute(r);
    }

    /** A request code no other caller gets. */
    public static int nextRequestCode() {
        return requestCodes.incrementAndGet();
    }

    /** The activity a context wraps, or null. */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static String getInstallerPackage(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static FrameLayout getContentLayout(Activity activity) {
        return (FrameLayout) activity.findViewById(android.R.id.content);
    }

    /**
     * Whether the ad SDK's own activity can be started from the activity: it must be declared in
     * the manifest. Without it the SDK's screens open as dialogs over the activity.
     */
    public static boolean canShowActivity(Activity activity) {
        return activity.getPackageManager().resolveActivity(
                new android.content.Intent(activity, com.appbrain.AppBrainActivity.class), 0) != null;
    }

    public static boolean isActivityGone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}

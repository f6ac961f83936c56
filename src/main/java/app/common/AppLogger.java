package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import app.bald.ProblemConfig;
import app.core.Hook;
import app.core.LogLevel;

/**
 * The application context, logging, hashing and the small vector math the face code uses
 * (points are float[2]).
 */
public final class AppLogger {
    public static final String TAG = "App";

    /** Application context; set in WarpApplication.onCreate. */
    public static Context context;
    /** Told of failed checks (log(LogLevel, ..)). */
    public static Hook preconditionHook;
    /** When the update check last brought new SCM settings. */
    public static long lastScmTime;
    /** Extra query parameters of the update check url. */
    public static final Map<String, String> params = new LinkedHashMap<String, String>();

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Map<String, String> getParams() {
        return params;
    }

    /**
     * The ad SDK's refresh for the given activity (AppInitializer: once for a plain activity, on
     * each resume and update-check callback for an IconProvider one): runs the SDK setup refresh.
     */
    public static void refresh(android.app.Activity activity) {
        app.ads.AppBrainSetup.INSTANCE.refresh(activity, false);
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        logDebug(msg);
    }

    public static void d(String msg) {
        logDebug(msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        logWarning(msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(Throwable t) {
        logException(t);
    }

    public static void error(String msg) {
        logError(msg);
    }

    public static void reportError(String msg) {
        log(LogLevel.FATAL, msg);
    }

    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    /** Logs at the given level and reports it to the precondition hook, if one is set. */
    public static void log(LogLevel level, String msg) {
        Log.println(level == LogLevel.FATAL ? Log.ERROR : level == LogLevel.WARN ? Log.WARN : Log.DEBUG,
                TAG, String.valueOf(msg));
        if (preconditionHook != null) {
            preconditionHook.reportPrecondition(level, msg);
        }
    }

    /** A failed condition is logged as FATAL; the caller goes on. */
    public static void check(boolean condition, String msg) {
        if (!condition) {
            log(LogLevel.FATAL, msg);
        }
    }

    /** MD5 of the data (16 bytes). */
    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first 8 bytes of the string's MD5, big-endian. */
    public static long hashToLong(String s) {
        byte[] d = digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        long result = 0;
        for (int i = 0; i < 8; i++) {
            result = (result << 8) | (d[i] & 0xff);
        }
        return result;
    }

    /** Dismisses a dialog that may be null or no longer attached. */
    /** Shows a web ad over the activity (see sdk.ads.AdCallbacks.show). */
    public static void showWebAd(android.app.Activity activity, String url, int style,
            sdk.ads.AdCallbacks.Callback callback) {
        sdk.ads.AdCallbacks.show(activity, url, style, callback);
    }

    /**
     * Opens an app alert's page in the app that handles it, from the activity or, without one,
     * from the application context. The SDK opens pages in a browser or in its own screen by the
     * open mode; which number names which is not known, so every mode opens the handling app.
     */
    public static void openPage(Activity activity, String url, int openMode) {
        if (android.text.TextUtils.isEmpty(url)) {
            return;
        }
        Context from = activity != null ? activity : context;
        android.content.Intent intent = new android.content.Intent(
                android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url));
        if (activity == null) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            from.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            logWarning("No app for alert page " + url);
        }
    }

    /**
     * The text of an app alert's open button. The SDK's own localized button texts are not part
     * of this build, so the system's "OK" is used.
     */
    public static String getButtonText(Context context, app.proto.AppAlert alert) {
        return context.getString(android.R.string.ok);
    }

    public static void dismissSafely(DialogInterface dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                logException(e);
            }
        }
    }

    /**
     * Shows a problem dialog with its config as the "arg_config" argument (so it comes back when
     * the fragment is recreated). An incomplete config is logged as FATAL first.
     */
    public static void showDialog(Activity activity, DialogFragment dialog, ProblemConfig config) {
        check(config.isComplete(), "incomplete problem dialog config");
        Bundle args = new Bundle();
        args.putSerializable("arg_config", config);
        dialog.setArguments(args);
        dialog.show(activity.getFragmentManager(), config.analyticsName);
    }

    public static void showDialog(boolean cancelOnTouchOutside, Dialog dialog) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    public static float getStrokeWidth(float scale) {
        return 2.0f * scale;
    }

    /** Anti-aliased white stroke paint, its width and text size scaled. */
    public static Paint createPaint(float scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getStrokeWidth(scale));
        paint.setTextSize(16.0f * scale);
        return paint;
    }

    /** Angle of the line from the left to the right eye, in degrees (0 = level). */
    public static float eyeAngle(float[] leftEye, float[] rightEye) {
        return (float) Math.toDegrees(Math.atan2(rightEye[1] - leftEye[1], rightEye[0] - leftEye[0]));
    }

    /** Mean of the points. */
    public static float[] centroid(float[][] points) {
        float[] c = new float[2];
        for (float[] p : points) {
            c[0] += p[0];
            c[1] += p[1];
        }
        c[0] /= points.length;
        c[1] /= points.length;
        return c;
    }

    /** b - a: the vector from a to b. */
    public static float[] difference(float[] a, float[] b) {
        return new float[] {b[0] - a[0], b[1] - a[1]};
    }

    public static float[] add(float[] a, float[] b) {
        return new float[] {a[0] + b[0], a[1] + b[1]};
    }

    public static float length(float[] v) {
        return (float) Math.sqrt(v[0] * v[0] + v[1] * v[1]);
    }

    public static float distance(float[] a, float[] b) {
        return length(difference(a, b));
    }

    public static float minCoordinate(int axis, float[]... points) {
        float min = Float.MAX_VALUE;
        for (float[] p : points) {
            min = Math.min(min, p[axis]);
        }
        return min;
    }

    public static float maxCoordinate(int axis, float[]... points) {
        float max = -Float.MAX_VALUE;
        for (float[] p : points) {
            max = Math.max(max, p[axis]);
        }
        return max;
    }

    /** x²/a² + y²/b² of a point in the ellipse's frame: below 1 inside, above 1 outside. */
    public static float ellipseValue(float[] p, float semiAxisX, float semiAxisY) {
        return p[0] * p[0] / (semiAxisX * semiAxisX) + p[1] * p[1] / (semiAxisY * semiAxisY);
    }
}

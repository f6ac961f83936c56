package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import app.common.AppLogger;
import cmn.ExCatchActivity;

/**
 * Crash reports: stores them (CrashReportStore), sends them to the vendor's status server and
 * forwards feedback there.
 */
public final class CrashSettings {
    public static final String TAG = "CrashSettings";

    /**
     * The uncaught-exception handler: stores the crash, asks the user about sending it (unless it
     * is sent automatically) and ends the process.
     */
    public static final class Callback implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable t) {
            logException(t, "Uncaught exception in thread " + thread.getName());
            if (!isSendAutomatically()) {
                Context context = AppLogger.getContext();
                context.startActivity(new Intent(context, ExCatchActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            new ExitRunnable(this).run();
        }
    }

    /**
     * Installs the handler at start-up. With automatic sending on, reports still stored (the
     * process ended before they went out) are sent now.
     */
    public static void install() {
        Thread.setDefaultUncaughtExceptionHandler(new Callback());
        if (isSendAutomatically() && CrashReportStore.hasReports()) {
            send();
        }
    }

    public static void setSendAutomatically(boolean send) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppLogger.getContext());
        PrefsManager.commitPrefs(prefs.edit().putBoolean("excatch_send_automatically", send));
    }

    public static boolean isSendAutomatically() {
        return PreferenceManager.getDefaultSharedPreferences(AppLogger.getContext())
                .getBoolean("excatch_send_automatically", false);
    }

    /** Stores a report of the exception; sends it at once when the user chose so. */
    public static void logException(Throwable t, String message) {
        Log.e(TAG, message, t);
        StringWriter trace = new StringWriter();
        PrintWriter writer = new PrintWriter(trace);
        writer.println(message);
        t.printStackTrace(writer);
        writer.flush();
        try {
            CrashReportStore.writeReport(trace.toString());
        } catch (IOException e) {
            Log.e(TAG, "Couldn't write crash report", e);
            return;
        }
        if (isSendAutomatically()) {
            send();
        }
    }

    /** Sends the stored reports in the background; each one sent is deleted. */
    public static void send() {
        DeviceUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    for (CrashReportStore.Report report : CrashReportStore.readReports()) {
                        StringBuilder text = new StringBuilder();
                        for (byte b : report.getData()) {
                            text.append(CrashReportStore.decodeChar(b));
                        }
                        if (post("crash", "trace=" + UrlBuilder.encode(text.toString()))) {
                            CrashReportStore.saveReport(report);
                        }
                    }
                } catch (IOException e) {
                    Log.w(TAG, "Couldn't send crash reports", e);
                }
            }
        });
    }

    /** Drops the stored reports unsent. */
    public static void ignore() {
        try {
            CrashReportStore.deleteAll();
        } catch (IOException e) {
            Log.w(TAG, "Couldn't delete crash reports", e);
        }
    }

    /** Sends a form-encoded text (feedback) to the server in the background. */
    public static void submit(final String type, final String body) {
        DeviceUtil.execute(new Runnable() {
            @Override
            public void run() {
                post(type == null ? "feedback" : type, body);
            }
        });
    }

    public static boolean post(String type, String body) {
        String url = UpdateChecker.serverConfig + "/" + AppProperties.get().appId + "." + type;
        try {
            return HttpFetcher.get().post(url, body.getBytes("UTF-8")).statusCode == 200;
        } catch (IOException e) {
            Log.w(TAG, "Couldn't post " + type, e);
            return false;
        }
    }
}

/*
 * Runs the SDK's startup only when called from the app's main process. The first such call
 * initializes Mobile Ads and AppBrain, queues the ads-time load, starts analytics and installs the
 * static screen and toggle hooks that report to it. It also queues a task that reads remote
 * settings into the debug-log switch and the FeedbackDialogs statics. Every main-process call,
 * first or not, then hooks the activity behind the context so that AppLogger is refreshed.
 */
package app.ads;

import app.common.AppLogger;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.appbrain.AppBrainActivity;
import com.google.android.gms.ads.MobileAds;

import ads.banner.Analytics;
import app.core.DeviceUtil;
import app.core.IconProvider;
import app.core.LifecycleHooks;
import app.core.PrefsManager;
import app.core.UpdateChecker;
import app.interstitial.AdStringProvider;
import app.notification.AdTimeState;
import app.res.resources.StringRes;

import java.util.List;

/**
 * Initializes the SDK when running in the app's main process.
 */
public class AppInitializer {
    /**
     * Volatile so a later call on any thread sees that setup was already done; it is cleared
     * before the setup runs.
     */
    public static volatile boolean firstRun = true;

    /**
     * Initialize the SDK.
     */
    public static void initialize(final Context context) {
        // A process counts as main only if it is in the running list with this pid and its name
        // equals the package name; a null manager or null list leaves it false.
        boolean isMainProcess = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                int currentPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                    if (processInfo.pid == currentPid && context.getPackageName().equals(processInfo.processName)) {
                        isMainProcess = true;
                        break;
                    }
                }
            }
        }
        if (!isMainProcess) {
            return;
        }

        // Only the first main-process call sees true, so the SDK setup, hooks and settings task
        // are not repeated in later calls.
        if (firstRun) {
            firstRun = false;

            String appId = context.getString(StringRes.admob_app_id);
            MobileAds.initialize(context, appId);
            AppBrainSetup.INSTANCE.setup(context);
            PrefsManager.INSTANCE.runWhenInitialized(new Runnable() {
                @Override
                public void run() {
                    AdTimeState.loadAdsTime();
                }
            });

            Analytics.initialize();
            // Every Screen created from now on reports a screen view with its name.
            Screen.creationListener = screen -> Analytics.sendScreenView(screen.getName());
            // Sends value 1 when toggled on and 0 when off, labelled with the stored "i_id" or
            // "new_green" if none is stored.
            ToggleControl.toggleListener = isToggled -> Analytics.sendEvent("int_click",
                    PrefsStore.Holder.instance.getString("i_id", "new_green"), "", isToggled ? 1 : 0);

            PrefsManager.INSTANCE.postWhenInitialized(new Runnable() {
                @Override
                public void run() {
                    // The values are read only after prefs are initialized, because this runnable
                    // is queued on that condition.
                    AdStringProvider s = PrefsStore.Holder.instance.updater;
                    // Only the exact string "1" turns logging off; the log and pending files are
                    // then deleted when they are set.
                    if ("1".equals(s.get("disable_debuglog"))) {
                        EventLog.logEnabled = false;
                        if (EventLog.logFile != null) {
                            //noinspection ResultOfMethodCallIgnored
                            EventLog.logFile.delete();
                        }
                        if (EventLog.pendingFile != null) {
                            //noinspection ResultOfMethodCallIgnored
                            EventLog.pendingFile.delete();
                        }
                    }
                    // Each setting keeps its default when it is absent or does not parse as a
                    // number. The defaults are a 3.9 cutoff, a 3 period, a 3 max show count and a
                    // 0 simple percentage.
                    double cutoff = 3.9;
                    String cutoffText = s.get("feedback_cutoff");
                    if (cutoffText != null) {
                        try {
                            cutoff = Double.parseDouble(cutoffText);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                    double p = 3.0;
                    String pText = s.get("feedback_period");
                    if (pText != null) {
                        try {
                            p = Double.parseDouble(pText);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                    // The fraction is truncated, so "2.7" gives a period of 2 days.
                    int period = (int) p;
                    // p is reused for each setting, so it is reset to that setting's default
                    // before each parse.
                    p = 3.0;
                    String maxShowText = s.get("feedback_maxshow");
                    if (maxShowText != null) {
                        try {
                            p = Double.parseDouble(maxShowText);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                    int maxShow = (int) p;
                    String simpleTitle = s.format("feedback_simple_title", null);
                    String simpleMessage = s.format("feedback_simple_message", null);
                    p = 0;
                    String simplePText = s.get("feedback_simple_percentage");
                    if (simplePText != null) {
                        try {
                            p = Double.parseDouble(simplePText);
                        } catch (Exception e) {
                            // Ignore
                        }
                    }
                    // The percentage is read as a probability: "0.25" picks the simple dialog on
                    // about a quarter of starts, and the default 0 never picks it.
                    boolean isSimple = Math.random() < p;
                    String feedbackText = s.format("feedback_text", null);
                    String feedbackAfter = s.format("feedback_after", null);
                    FeedbackDialogs.feedbackText = feedbackText;
                    FeedbackDialogs.ratingThreshold = cutoff;
                    FeedbackDialogs.feedbackTextAfter = feedbackAfter;
                    FeedbackDialogs.showIntervalDays = period;
                    FeedbackDialogs.maxShowCount = maxShow;
                    FeedbackDialogs.isSimple = isSimple;
                    FeedbackDialogs.simpleTitle = simpleTitle;
                    FeedbackDialogs.simpleMessage = simpleMessage;
                }
            });
        }

        // AppBrainActivity screens are skipped. Activities that are IconProviders get lifecycle
        // callbacks; any other activity gets a single refresh now.
        Activity activity = DeviceUtil.getActivity(context);
        if (activity != null && !(activity instanceof AppBrainActivity)) {
            if (activity instanceof IconProvider) {
                ((IconProvider) activity).addCallbacks(new ActivityCallbacks(activity));
            } else {
                AppLogger.refresh(activity);
            }
        }
    }

    /**
     * Refreshes AppLogger for one activity while it is resumed. It is registered with
     * UpdateChecker from onResume and removed in onPause, so its run only happens between those
     * two calls.
     */
    private static class ActivityCallbacks extends LifecycleHooks.Callbacks implements Runnable {
        public Activity activity;

        public ActivityCallbacks(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPause() {
            UpdateChecker.removePendingCallback(this);
        }

        @Override
        public void onResume() {
            AppLogger.refresh(activity);
            UpdateChecker.addPendingCallback(this);
        }

        @Override
        public void run() {
            // The refresh is posted to the activity's UI thread, whatever thread calls run.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.refresh(activity);
                }
            });
        }
    }
}

package app.ads;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;

import app.common.AppLogger;
import app.core.PackageUtil;
import app.core.PrefsManager;
import app.notification.log.proto.EventType;

/**
 * Schedules/cancels wakeup events for {@link AppBrainService} and {@link AppBrainJobService}.
 * Uses JobScheduler from API level 24 on and falls back to AlarmManager on older versions or if
 * forced via the "forcealm" setting.
 */
public final class WakeupScheduler {
    /**
     * Default job id used for the scheduled {@link AppBrainJobService}.
     */
    public static final int JOB_ID = "AppBrain".hashCode();

    /**
     * Runs a {@link WakeupTask} once the prefs of {@link PrefsManager} are ready, off the main
     * thread.
     */
    public static void scheduleWork() {
        PrefsManager.INSTANCE.runWhenInitialized(new WakeupTask());
    }

    /**
     * Below API 24 alarms are always used. From 24 on, only a "forcealm" value of exactly 1
     * switches to alarms.
     */
    public static boolean useAlarmManager() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || PrefsStore.Holder.INSTANCE.getInt("forcealm", 0) == 1;
    }

    /**
     * Tries to schedule a JobScheduler job with the given interval. Returns null if the scheduling
     * succeeded, otherwise the exception that made it fail, which is also logged.
     */
    @TargetApi(21)
    public static Exception trySchedule(JobScheduler js, long interval, boolean persisted) {
        Context context = AppLogger.getContext();
        JobInfo.Builder jobBuilder;
        try {
            Integer customJobId = SdkSettings.get().jobId;
            // A null or zero custom job id falls back to JOB_ID, so 0 is never used as the job id.
            int jobId = customJobId != null && customJobId.intValue() != 0
                    ? customJobId.intValue() : JOB_ID;
            jobBuilder = new JobInfo.Builder(
                    jobId, new ComponentName(context, AppBrainJobService.class));
            jobBuilder.setPersisted(persisted);
            jobBuilder.setMinimumLatency(interval);
        } catch (Exception e) {
            EventLog.LogEvent event = EventLog.newEvent(EventType.PROBLEM, "schedule");
            event.addMessage(e.getMessage());
            event.send();
            return e;
        }
        // The deadline adds 10% slack plus one second. For example, interval 60000 ms gives 67000
        // ms, and interval 1 gives 1001 ms.
        long deadline = (long) (interval * 1.1 + 1000);

        // Actually schedule the job
        try {
            jobBuilder.setOverrideDeadline(deadline);
            int scheduledResult = js.schedule(jobBuilder.build());
            // A non-success result is turned into an exception so both kinds of failure are logged
            // and returned the same way.
            if (scheduledResult != JobScheduler.RESULT_SUCCESS) {
                throw new IllegalStateException("JobScheduler failed: " + scheduledResult);
            }
            return null;
        } catch (Exception e) {
            EventLog.LogEvent event = EventLog.newEvent(EventType.PROBLEM, "schedule");
            event.addMessage(e.getMessage());
            event.send();
            return e;
        }
    }

    public static void scheduleInterval(long interval) {
        if (useAlarmManager()) {
            scheduleAlarm(interval);
        } else {
            scheduleJob(interval);
        }
    }

    public static void cancelIntent(Intent intent) {
        try {
            // This uses request code 0 and the same flags as scheduleAlarm. cancel only hits an
            // alarm whose intent matches this one.
            PendingIntent pintent = PendingIntent.getService(AppLogger.getContext(), 0, intent,
                    PendingIntent.FLAG_IMMUTABLE);
            AlarmManager am = (AlarmManager) AppLogger.getContext().getSystemService(Context.ALARM_SERVICE);
            am.cancel(pintent);
        } catch (Exception e) {
            AppLogger.warn("Exception cancelling intent " + intent + " " + e);
        }
    }

    public static void scheduleAlarm(long interval) {
        EventLog.LogEvent event = EventLog.newEvent(EventType.DEBUG, "alarm_sched");
        event.addMessage("interval: " + interval);
        event.send();
        Context context = AppLogger.getContext();
        PendingIntent operation = PendingIntent.getService(
                context, 0, new Intent(context, AppBrainService.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Any previous alarm is cancelled first so at most one is pending. A negative interval
        // only cancels.
        alarmManager.cancel(operation);
        if (interval >= 0) {
            // ELAPSED_REALTIME counts time spent asleep but does not wake the device to fire.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME,
                    SystemClock.elapsedRealtime() + interval, operation);
        }
    }

    @TargetApi(21)
    public static void scheduleJob(long interval) {
        EventLog.LogEvent event = EventLog.newEvent(EventType.DEBUG, "job_sched");
        event.addMessage("interval: " + interval);
        event.send();
        Context context = AppLogger.getContext();
        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // Remove any previous instances of this job.
        for (JobInfo jobInfo : js.getAllPendingJobs()) {
            if (TextUtils.equals(
                    jobInfo.getService().getClassName(), AppBrainJobService.class.getName())) {
                js.cancel(jobInfo.getId());
            }
        }

        // A negative interval only cancels.
        if (interval < 0) {
            return;
        }

        // First, try scheduling the job with and without persisting it.
        boolean hasReceivedBootCompletedPermission = PackageUtil.getPackageManager()
                .checkPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
        // Persisting a job across reboots needs RECEIVE_BOOT_COMPLETED, so persistence is only
        // requested when that permission is granted.
        Exception scheduleException = trySchedule(js, interval, hasReceivedBootCompletedPermission);
        if (scheduleException == null) {
            // The job was successfully scheduled.
            return;
        }

        // Retry without persisting.
        if (hasReceivedBootCompletedPermission) {
            scheduleException = trySchedule(js, interval, false);
            if (scheduleException == null) {
                // The job was successfully scheduled.
                return;
            }
        }

        // Everything failed, try if scheduling with a different interval (at most a week)
        // works.
        if (interval == 0 || interval > 24 * 60 * 60 * 1000 * 7) {
            // 24*60*60*1000*7 = 604800000 ms, which still fits in an int. An interval of 0 becomes
            // 1 ms, and anything above a week is cut to a week.
            long newInterval = interval == 0 ? 1 : 24 * 60 * 60 * 1000 * 7;
            scheduleException = trySchedule(js, newInterval, hasReceivedBootCompletedPermission);
            if (scheduleException == null) {
                AppLogger.warn("Scheduling job succeeded, but interval had to be changed to "
                        + newInterval);
                return;
            }

            // Try again without persisting.
            if (hasReceivedBootCompletedPermission) {
                scheduleException = trySchedule(js, newInterval, false);
                if (scheduleException == null) {
                    AppLogger.warn("Scheduling job succeeded, but interval had to be changed to "
                            + newInterval);
                    return;
                }
            }
        }

        // Everything failed, report the error.
        AppLogger.logException(scheduleException);
    }
}

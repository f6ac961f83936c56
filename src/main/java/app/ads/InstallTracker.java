/*
 * Tracks packages that were clicked in ads, keyed by package name, and records install, uninstall
 * and final-check events for them. checkInstalls walks every tracked record and updates its
 * status. It can start a newly installed app and works out how soon the next check is needed from
 * the time since the click. recordEvent turns each finding into a queued event through the owning
 * forwarder.
 */
package app.ads;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.core.DeviceUtil;
import app.core.PackageUtil;
import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.proto.AppEventType;
import app.proto.ClickRecord;
import app.util.ViewUtils;

import java.util.HashSet;
import java.util.Map;

/**
 * Base class to handle tracking of installs.
 */
public abstract class InstallTracker {
    public static final String TAG = InstallTracker.class.getSimpleName();

    /**
     * The records live in a NamedMap under "InstallTrackingMap", parsed with the ClickRecord
     * parser. Status is 0 until an install is seen, 1 while installed, and 2 after an uninstall.
     */
    public final Map<String, ClickRecord> trackedInstalls
            = new NamedMap<>("InstallTrackingMap", ClickRecord.DEFAULT_INSTANCE.getParserForType());

    /**
     * Checks the tracked packages for installs and uninstalls.
     *
     * @return delay until the next check, or -1 if no check is needed
     */
    public long checkInstalls() {
        {
            EventLog.LogEvent event = EventLog.newEvent(EventType.INSTALL_TRACKING, "start");
            event.addField(FieldKey.TRACKING_MAP_SIZE, trackedInstalls.size());
            event.send();
        }
        long currentTime = System.currentTimeMillis();
        int newInstalls = 0;
        long minCheckTime = Long.MAX_VALUE;
        // Iterating a copy lets the loop put and remove entries in trackedInstalls without
        // disturbing the iteration.
        for (Map.Entry<String, ClickRecord> entry
                : new HashSet<>(trackedInstalls.entrySet())) {
            String pkg = entry.getKey();
            ClickRecord target = entry.getValue();
            long timeSinceClick = currentTime - target.clickTime;
            if (timeSinceClick < 0) {
                // The click time lies in the future, so reset it to now.
                timeSinceClick = 0;
                ClickRecord.Builder clickBuilder = target.toBuilder();
                clickBuilder.setClickTime(currentTime);
                target = clickBuilder.build();
                trackedInstalls.put(pkg, target);
            }
            int status = target.status;
            Boolean packageInstalled = null;
            // The install query result is kept in packageInstalled so later steps in the same pass
            // reuse it instead of asking again.
            if (status == 0) {
                packageInstalled = PackageUtil.isPackageInstalled(pkg);
                if (packageInstalled) {
                    // Counts only newly seen installs, for the "end" log message.
                    newInstalls++;
                    recordEvent(pkg, AppEventType.INSTALL, target.utmContent, target.clickTime,
                            timeSinceClick, true);

                    ClickRecord.Builder builder = target.toBuilder();
                    builder.setStatus(1);
                    target = builder.build();
                    trackedInstalls.put(pkg, target);
                    PrefsStore.Holder.INSTANCE.incrementCounter("ow_inst");

                    // If requested, start the package.
                    if (TextUtils.equals(ClickUtil.getParam(target.context, "as"), "1")) {
                        // asmd and asmind are seconds, 900 and 60 by default. With defaults, an
                        // install seen 20 s after the click starts the app 40 s later; at 2 min it
                        // starts at once; at 15 min or later it is not started.
                        long maxDelay = PrefsStore.Holder.INSTANCE.getInt("asmd", 900) * 1000L;
                        long delay = PrefsStore.Holder.INSTANCE.getInt("asmind", 60) * 1000L;
                        if (timeSinceClick < maxDelay) {
                            long startIn = delay - timeSinceClick;
                            EventLog.logMessage("Start " + pkg + " after " + timeSinceClick
                                    + ", delay: " + startIn);
                            if (startIn <= 0) {
                                PackageUtil.launchApp(null, pkg, Intent.FLAG_ACTIVITY_NEW_TASK, true);
                            } else {
                                DeviceUtil.mainHandler.postDelayed(
                                        new OpenAppRunnable(pkg), startIn);
                            }
                        }
                    }
                }
            }
            // status is the value read at the top of the pass, so an entry that just moved to 1 is
            // not checked for uninstall until the next pass.
            if (status == 1) {
                if (packageInstalled == null) {
                    packageInstalled = PackageUtil.isPackageInstalled(pkg);
                }
                if (!packageInstalled) {
                    recordEvent(pkg, AppEventType.UNINSTALL, target.utmContent, target.clickTime,
                            timeSinceClick, false);

                    ClickRecord.Builder builder = target.toBuilder();
                    builder.setStatus(2);
                    target = builder.build();
                    trackedInstalls.put(pkg, target);
                }
            }
            // Whether we should check again, and what the delay should be.
            long nextCheck = DateUtils.MINUTE_IN_MILLIS * 5;
            // For example, 10 minutes after the click gives a 2 minute delay, and 30 hours gives a
            // final check followed by removal.
            if (timeSinceClick < DateUtils.MINUTE_IN_MILLIS * 5) {
                // The first 5 minutes. Check often.
                nextCheck = 30 * 1000;
            } else if (timeSinceClick < DateUtils.MINUTE_IN_MILLIS * 15) {
                // The first 15 minutes. Check frequently.
                nextCheck = DateUtils.MINUTE_IN_MILLIS * 2;
            } else if (timeSinceClick < DateUtils.HOUR_IN_MILLIS) {
                // The first hour. Check every 5 minutes.
                // Do nothing.
            } else if (timeSinceClick < 26 * DateUtils.HOUR_IN_MILLIS) {
                // 1 hour to 26 hours. Check every 30 minutes.
                nextCheck = DateUtils.MINUTE_IN_MILLIS * 30;
            } else {
                // Stop tracking this install.
                recordEvent(pkg, AppEventType.FINAL_CHECK, target.utmContent, target.clickTime,
                        timeSinceClick, packageInstalled == null
                                ? PackageUtil.isPackageInstalled(pkg) : packageInstalled);
                // A removed entry yields Long.MAX_VALUE, so it never lowers the returned minimum.
                trackedInstalls.remove(pkg);
                nextCheck = Long.MAX_VALUE;
            }
            minCheckTime = Math.min(minCheckTime, nextCheck);
        }
        if (minCheckTime != Long.MAX_VALUE) {
            Long.toString(minCheckTime);
        }
        {
            EventLog.LogEvent event = EventLog.newEvent(EventType.INSTALL_TRACKING, "end");
            event.addMessage("Found " + newInstalls + " new installs, " + minCheckTime);
            event.send();
        }
        // An empty map, or a pass that removed every entry, returns -1; otherwise it returns the
        // shortest delay over all entries.
        return minCheckTime == Long.MAX_VALUE ? -1 : minCheckTime;
    }

    public final void recordEvent(String pkg, AppEventType event, String cmp, long clickTime, long timeSinceClick,
            boolean installed) {
        // Both times are sent in whole seconds, as in "time=1700&delta=30" for a 1700000 ms click
        // time and a 30500 ms delta.
        String params = ViewUtils.newBuilderWith("time=")
                .append(clickTime / 1000L)
                .append("&delta=").append(timeSinceClick / 1000L)
                .toString();
        // Requires this tracker to be an EventForwarder; any other subclass throws
        // ClassCastException here.
        AppEventQueue.createAndQueueEvent(((EventForwarder) this).owner, pkg, event, cmp, params,
                installed);
    }

    public abstract void reportEvent(String packageName, AppEventType event, String campaign, String params,
            boolean installed);
}

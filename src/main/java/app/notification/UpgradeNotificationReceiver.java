package app.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import app.res.resources.StringRes;

import com.zalnonex.TrackActivityReceiver;

import app.core.PlatformCompat;

import java.util.List;

/**
 * Can be used to schedule notifications to be shown once upon app upgrade.
 * <p/>
 * Use {@link UpgradeNotificationAction} to define a notification to be shown and when.
 */
public abstract class UpgradeNotificationReceiver extends BroadcastReceiver {
    /**
     * A notification to be shown once upon upgrading to a new app version.
     */
    public static class UpgradeNotificationAction extends NotificationAction {
        public final NotificationSpec upgrade;

        /**
         * @param version This is the version where the notification will be shown first. This
         *                action will be skipped if this version or a higher one was handled already.
         */
        public UpgradeNotificationAction(int version, NotificationSpec upgrade) {
            // All upgrade actions share this one preference key. Showing one records its version
            // for every upgrade action, so a later action with an equal or lower version is then
            // skipped.
            super("upgrade_last_notification", version);
            this.upgrade = upgrade;
        }
    }

    /**
     * An action that should be performed for a specific version or any newer version.
     */
    public static abstract class NotificationAction {
        public final String key;
        public final int version;

        public NotificationAction(String key, int version) {
            this.key = key;
            this.version = version;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Each action's key holds the highest version already handled. A missing key reads as 0,
        // so any positive version runs on the first broadcast, and each runs at most once.
        for (NotificationAction action : getActions(context)) {
            int lastVersion = prefs.getInt(action.key, 0);
            if (action.version > lastVersion) {
                // Every action returned by getActions must be an UpgradeNotificationAction; any
                // other subclass makes this cast throw ClassCastException.
                NotificationSpec upgrade = ((UpgradeNotificationAction) action).upgrade;
                Bundle extras = new Bundle();
                // The channel is created before the builder refers to it, and both use the same
                // channel id.
                PlatformCompat.getInstance()
                        .showNotification(context, "appbrain_channel",
                                context.getString(StringRes.notification_channel_default_name),
                                context.getString(StringRes.notification_channel_default_desc), 2);
                Notification.Builder builder = PlatformCompat.getInstance().createNotificationBuilder(context, "appbrain_channel");
                builder.setAutoCancel(true);
                builder.setSmallIcon(upgrade.iconRes);
                Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), upgrade.largeIconRes);
                // Scale the large icon down to the maximum notification icon size on older platforms.
                if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                    Resources resources = context.getResources();
                    int maxWidth = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    int maxHeight = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                    if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight) {
                        // Keeps the aspect ratio. For example, a 512x256 icon with a 256x256 limit
                        // gives scale min(0.5, 1.0) = 0.5 and becomes 256x128. Math.max(1, ...)
                        // keeps a zero side from dividing by zero.
                        double scale = Math.min(
                                (double) maxWidth / Math.max(1, largeIcon.getWidth()),
                                (double) maxHeight / Math.max(1, largeIcon.getHeight()));
                        largeIcon = Bitmap.createScaledBitmap(largeIcon,
                                (int) Math.ceil(largeIcon.getWidth() * scale),
                                (int) Math.ceil(largeIcon.getHeight() * scale), true);
                    }
                }
                builder.setLargeIcon(largeIcon);
                builder.setContentTitle(upgrade.title);
                builder.setContentText(upgrade.text);
                Intent activityIntent = new Intent(context, upgrade.targetActivity);
                activityIntent.putExtras(extras);
                builder.setContentIntent(TrackActivityReceiver.createPendingIntent(context, upgrade.trackingId, activityIntent));
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(upgrade.id, builder.build());
                TrackActivityReceiver.trackShown(upgrade.trackingId);
                // update version
                prefs.edit().putInt(action.key, action.version).apply();
            }
        }
    }

    /**
     * Return actions that need to be performed. Do not perform any expensive work here!
     */
    public abstract List<NotificationAction> getActions(Context context);
}

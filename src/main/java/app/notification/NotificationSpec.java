/*
 * Immutable notification description: callers set the public fields of the mutable Builder, then
 * the constructor copies each one into a final field, so later changes to the builder do not
 * affect a built spec.
 */
package app.notification;

import android.app.Activity;

public class NotificationSpec {
    public static class Builder {
        public String title;
        public String text;
        /**
         * Stays -1 unless the caller sets it; the upgrade receiver passes it to
         * NotificationManager.notify as the notification id.
         */
        public int id = -1;
        public String trackingId;
        public int iconRes;
        public int largeIconRes;
        public Class<? extends Activity> targetActivity;
    }

    public final String title;
    public final String text;
    public final int id;
    public final String trackingId;
    public final int iconRes;
    public final int largeIconRes;
    public final Class<? extends Activity> targetActivity;

    public NotificationSpec(Builder builder) {
        title = builder.title;
        text = builder.text;
        id = builder.id;
        trackingId = builder.trackingId;
        iconRes = builder.iconRes;
        largeIconRes = builder.largeIconRes;
        targetActivity = builder.targetActivity;
    }
}

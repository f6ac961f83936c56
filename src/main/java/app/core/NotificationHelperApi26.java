package app.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * API 26 layer of the platform compatibility chain. Builders take a channel id, and
 * showNotification registers a notification channel with the given id, name, description and
 * importance rather than posting a notification.
 */
@TargetApi(26)
public class NotificationHelperApi26 extends ScreenStateChecker {
	@Override
	public Notification.Builder createNotificationBuilder(Context context, String channelId) {
		return new Notification.Builder(context, channelId);
	}

	@Override
	public void showNotification(Context context, String id, String name, String description, int importance) {
		NotificationChannel channel = new NotificationChannel(id, name, importance);
		channel.setDescription(description);

		NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
		// On API 26 and later, a notification posted to a channel id only shows once this channel
		// exists.
		notificationManager.createNotificationChannel(channel);
	}
}

/*
 * Supplies the notification shown after an upgrade: getActions fills a NotificationSpec builder,
 * checks every required field, and returns a read-only list holding one UpgradeNotificationAction.
 */
package com.appspot.swisscodemonkeys.libbald;

import app.common.AppLogger;

import android.content.Context;

import lib.face.app.bald.DrawableIds;
import app.notification.NotificationSpec;
import app.notification.UpgradeNotificationReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnUpgradeBroadcastReceiver extends UpgradeNotificationReceiver {

	@Override
	public List<NotificationAction> getActions(Context context) {
		NotificationSpec.Builder builder = new NotificationSpec.Builder();
		builder.trackingId = "update_1";
		builder.id = 1337;
		builder.iconRes = builder.largeIconRes = DrawableIds.bald_icon;
		builder.title = "New update!";
		builder.text = "Have fun with the new improvements";
		builder.targetActivity = BaldGalleryActivity.class;

		List<NotificationAction> actions = new ArrayList<NotificationAction>();
		// Each check treats null, an id of -1 or a non-positive icon id as missing.
		AppLogger.check(builder.title != null, "title missing");
		AppLogger.check(builder.text != null, "test missing");
		AppLogger.check(builder.id != -1, "notificationId missing");
		AppLogger.check(builder.trackingId != null, "label missing");
		AppLogger.check(builder.iconRes > 0, "small icon missing");
		AppLogger.check(builder.largeIconRes > 0, "large icon missing");
		AppLogger.check(builder.targetActivity != null, "activity missing");
		NotificationSpec notificationSpec = new NotificationSpec(builder);
		actions.add(new UpgradeNotificationAction(1, notificationSpec));
		
		// Wrapped so callers cannot add or remove actions.
		return Collections.unmodifiableList(actions);
	}

}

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
		// One notification, shown after an app upgrade, that opens the gallery.
		NotificationSpec.Builder builder = new NotificationSpec.Builder();
		builder.label = "update_1";
		builder.notificationId = 1337;
		builder.smallIcon = builder.largeIcon = DrawableIds.bald_icon;
		builder.title = "New update!";
		builder.text = "Have fun with the new improvements";
		builder.activity = BaldGalleryActivity.class;

		List<NotificationAction> actions = new ArrayList<NotificationAction>();
		// Checks every field the spec needs before building it. -1 marks a missing notificationId.
		AppLogger.check(builder.title != null, "title missing");
		AppLogger.check(builder.text != null, "test missing");
		AppLogger.check(builder.notificationId != -1, "notificationId missing");
		AppLogger.check(builder.label != null, "label missing");
		AppLogger.check(builder.smallIcon > 0, "small icon missing");
		AppLogger.check(builder.largeIcon > 0, "large icon missing");
		AppLogger.check(builder.activity != null, "activity missing");
		NotificationSpec notificationSpec = new NotificationSpec(builder, null);
		actions.add(new UpgradeNotificationAction(1, notificationSpec));
		
		// Unmodifiable so callers cannot change the action list.
		return Collections.unmodifiableList(actions);
	}

}

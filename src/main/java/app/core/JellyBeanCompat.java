/*
 * Builds notifications and sets view backgrounds with calls available from API 16.
 */
package app.core;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Methods for platform versions 16 and higher.
 */
@TargetApi(16)
@SuppressWarnings("deprecation")
public class JellyBeanCompat extends IceCreamSandwichCompat {

  @Override
  public Notification buildNotification(
      Context context,
      String channelId,
      String title,
      String text,
      PendingIntent contentIntent) {
    // The builder comes from the overridable createNotificationBuilder, so a subclass can supply
    // one that uses channelId; the base version ignores it.
    Notification.Builder builder = createNotificationBuilder(context, channelId);
    builder.setContentTitle(title);
    builder.setContentText(text);
    builder.setContentIntent(contentIntent);
    return builder.build();
  }

  @Override
  public void setViewBackground(View view, Drawable drawable) {
    view.setBackground(drawable);
  }
}

/*
 * Sends the package-replaced broadcast twice and reads the posted notifications through
 * Robolectric's shadow NotificationManager. The first send must post notification 1337 with the
 * update title on the expected channel. After cancelAll, the second send must post nothing.
 */
package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** After an upgrade the app posts its "New update!" notification once, not on every upgrade broadcast. */
@RunWith(RobolectricTestRunner.class)
public class OnUpgradeBroadcastReceiverTest {

    @Test
    public void upgradeShowsTheNotificationOnce() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);

        upgrade(app);
        assertEquals(1, notifications.size());
        Notification shown = notifications.getNotification(1337);
        assertEquals("New update!", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("appbrain_channel", shown.getChannelId());

        // cancelAll empties the list, so any post from the second broadcast would show as a size
        // of 1.
        manager.cancelAll();
        upgrade(app);
        assertEquals(0, notifications.size());
    }

    private static void upgrade(Application app) {
        // setPackage addresses the broadcast to the app's own package.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        // Idling the main looper delivers the queued broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

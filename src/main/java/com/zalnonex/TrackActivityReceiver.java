/*
 * Lets notification clicks be counted before their target opens, by routing each click through a
 * broadcast to this receiver. createPendingIntent packs the target intent, a label and a minimum
 * version into extras. onReceive reads these back: if the installed version is older, it shows a
 * toast, opens the store listing and logs a store event; otherwise it logs an open event and
 * starts the target. trackShown logs the matching show event.
 */
package com.zalnonex;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.Toast;

import app.core.AppProperties;
import app.core.PackageUtil;

import app.res.resources.StringRes;

import ads.banner.Analytics;

/** Sends a track event for a notification shown and a notification click. */
public class TrackActivityReceiver extends BroadcastReceiver {
    public static final String TAG = TrackActivityReceiver.class.getName();

    /**
     * Creates a pending intent for sending a notification, tracks the notification click.
     */
    public static PendingIntent createPendingIntent(Context context, String category, Intent intent) {
        Intent contentIntent = new Intent(context, TrackActivityReceiver.class);
        contentIntent.putExtra(Intent.EXTRA_INTENT, intent);
        contentIntent.putExtra("label", category);
        // This method writes 0, so for its intents the version check in onReceive passes whenever
        // versionCode is at least 0.
        contentIntent.putExtra("min_version", 0);
        // Hashing the category and the target URI gives distinct notifications distinct
        // PendingIntents, while the same pair reuses one whose extras FLAG_UPDATE_CURRENT
        // replaces; a null target hashes as an empty URI.
        int requestCode = (category + "|" + (intent == null ? "" : intent.toUri(0))).hashCode();
        return PendingIntent.getBroadcast(context, requestCode, contentIntent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Sends a show event for a notification.
     *
     * @param label name of the instance of notification.
     */
    public static void trackShown(String label) {
        Analytics.sendEvent("notification", "show", label, 1L);
    }

    @Override
    public void onReceive(Context context, Intent broadIntent) {
        Parcelable parcelableExtra = broadIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        // Broadcasts without an Intent extra are ignored.
        if (parcelableExtra == null) {
            return;
        }
        if (!(parcelableExtra instanceof Intent)) {
            return;
        }
        // String.valueOf turns a missing label into the string "null".
        String category = String.valueOf(broadIntent.getStringExtra("label"));
        final int minVersion = broadIntent.getIntExtra("min_version", 0);
        if (AppProperties.get().versionCode < minVersion) {
            Toast.makeText(context, StringRes.please_update, Toast.LENGTH_LONG).show();
            PackageUtil.openStore(context, AppProperties.get().packageName, "gcm-notification");
            Analytics.sendEvent("notification", "googleplay", category, 1L);
        } else {
            Analytics.sendEvent("notification", "open", category, 1L);
            Intent intent = (Intent) parcelableExtra;
            // Must start intent in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}

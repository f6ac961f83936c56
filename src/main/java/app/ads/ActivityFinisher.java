/*
 * Finishes the given activity whenever an ad reports dismissal, whatever the closed flag says.
 */
package app.ads;

import android.app.Activity;

import app.notification.ad.AdManager;

public final class ActivityFinisher implements AdManager.DismissListener {
    private final Activity activity;

    public ActivityFinisher(Activity activity) { this.activity = activity; }

    @Override
    public final void onDismiss(boolean closed) { activity.finish(); }
}

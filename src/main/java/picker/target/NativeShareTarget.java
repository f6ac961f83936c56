package picker.target;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import chooser.ShareActivity;
import chooser.ShareExperiment$ShareReceiver;

/**
 * With the share experiment on ("share_experiment_enabled"), the chosen target is started through
 * the system chooser, whose pick is reported to ShareExperiment$ShareReceiver with the caller's
 * "extra_data" (the pending intent is mutable so the system can add the chosen component). Without
 * the experiment it leaves the launch to the others.
 */
public class NativeShareTarget implements ShareActivity.ShareTargetLauncher {

    @Override
    public boolean tryLaunch(Context context, String packageName, Intent incomingIntent, Intent launchIntent) {
        if (!incomingIntent.getBooleanExtra("share_experiment_enabled", false)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || !(context instanceof Activity)) {
            return false;
        }
        final Intent report = new Intent(context, ShareExperiment$ShareReceiver.class);
        report.putExtra("extra_data", incomingIntent.getBundleExtra("extra_data"));
        final PendingIntent pending = PendingIntent.getBroadcast(context, 0, report,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        try {
            ((Activity) context).startActivityForResult(
                    Intent.createChooser(launchIntent, null, pending.getIntentSender()), ShareActivity.requestCode);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

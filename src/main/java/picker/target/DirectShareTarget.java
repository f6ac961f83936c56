package picker.target;

import android.content.Context;
import android.content.Intent;

import chooser.ShareActivity;

/**
 * Facebook takes no prefilled text, only a link: when ShareUtils passed a "replacement_url", the
 * text sent to Facebook is that link. The chooser then starts Facebook the usual way, so this
 * launcher never claims the launch.
 */
public class DirectShareTarget implements ShareActivity.ShareTargetLauncher {
    public static final String FACEBOOK = "com.facebook.katana";

    @Override
    public boolean tryLaunch(Context context, String packageName, Intent incomingIntent, Intent launchIntent) {
        final String url = incomingIntent.getStringExtra("replacement_url");
        if (FACEBOOK.equals(packageName) && url != null) {
            launchIntent.putExtra(Intent.EXTRA_TEXT, url);
        }
        return false;
    }
}

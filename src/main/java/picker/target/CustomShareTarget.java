package picker.target;

import android.content.Context;
import android.content.Intent;

import chooser.ShareActivity;

/**
 * Twitter gets the short announcement ShareUtils passed as "twitter_text" (with the link, when
 * there is one) instead of the long message body. The chooser then starts Twitter the usual way,
 * so this launcher never claims the launch.
 */
public class CustomShareTarget implements ShareActivity.ShareTargetLauncher {
    public static final String TWITTER = "com.twitter.android";

    @Override
    public boolean tryLaunch(Context context, String packageName, Intent incomingIntent, Intent launchIntent) {
        final String text = incomingIntent.getStringExtra("twitter_text");
        if (TWITTER.equals(packageName) && text != null) {
            final String url = incomingIntent.getStringExtra("replacement_url");
            launchIntent.putExtra(Intent.EXTRA_TEXT, url == null ? text : text + " " + url);
        }
        return false;
    }
}

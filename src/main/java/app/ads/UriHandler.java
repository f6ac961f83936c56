package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links of the SDK's web pages outside the page, in the app that handles them.
 */
public final class UriHandler {
    private UriHandler() {
    }

    /**
     * Opens a link that leads to an app rather than a web page: another scheme than http(s)
     * (such as market:) or the Play Store's web address. False for other web pages, or when no
     * app takes the link.
     */
    public static boolean handleAsIntent(Activity activity, Uri uri) {
        boolean web = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
        if (web && !"play.google.com".equals(uri.getHost())) {
            return false;
        }
        return handleAsExternalLink(activity, uri);
    }

    /**
     * Opens the link in the app that handles it, such as the browser; false when none does.
     */
    public static boolean handleAsExternalLink(Activity activity, Uri uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}

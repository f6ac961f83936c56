package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.AppLogger;

/**
 * Opens the target of a click on one of the SDK's own offers, and reads the click's parameters.
 */
public final class ClickUtil {

    /** One offer click: whether it is tracked, the offer's package, its click url, label and colour. */
    public static class ClickParams {
        public final boolean enabled;
        public final String title;
        public final String clickTarget;
        public final String label;
        public final int color;

        public ClickParams(boolean enabled, String title, String clickTarget, String label,
                int color) {
            this.enabled = enabled;
            this.title = title;
            this.clickTarget = clickTarget;
            this.label = label;
            this.color = color;
        }
    }

    private ClickUtil() {
    }

    /**
     * Opens the target: a web link (the ad server's click address) through the redirect page,
     * which falls back to the offered app's store page; a store link in the app that handles it,
     * nothing without one.
     */
    public static void openClick(Activity activity, String target, ClickParams params) {
        if (activity == null || TextUtils.isEmpty(target)) {
            return;
        }
        if (UrlChecker.isValid(target)) {
            Bundle args = new Bundle();
            args.putString("url", target);
            args.putString("fallback", "market://details?id=" + params.title);
            SdkUtil.startScreen(activity, "redirect", args);
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            AppLogger.logWarning("No app for offer target " + target);
        }
    }

    /** The value of key in a click's query-style parameters ("a=1&as=1"), or null. */
    public static String getParam(String params, String key) {
        if (params == null) {
            return null;
        }
        return Uri.parse("?" + params).getQueryParameter(key);
    }
}

package app.ads;

import android.text.TextUtils;

/**
 * Checks the addresses the redirect page (RedirectHandler) goes through.
 */
public final class UrlChecker {
    private UrlChecker() {
    }

    /**
     * A web page's address, which the redirect page follows.
     */
    public static boolean isValid(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Whether a redirect can be ended with its fallback: it has not moved on from the page the
     * timeout was set for, and there is a fallback to open.
     */
    public static boolean isHandled(String currentUrl, String prevPage, String fallbackUrl) {
        return !TextUtils.isEmpty(fallbackUrl) && TextUtils.equals(currentUrl, prevPage);
    }
}

package core;

import android.net.Uri;

/**
 * Web landing pages of promoted apps (a placeholder host; the vendor's pages are not part of this
 * build).
 */
public final class AdUrls {
    private static final String BASE = "https://www.promo-host.example/app/";

    /** The landing page of the app urlAppId, for a click from srcPackage in campaign. */
    public static String buildUrl(String urlAppId, String srcPackage, String campaign) {
        return Uri.parse(BASE).buildUpon()
                .appendPath(urlAppId)
                .appendQueryParameter("src", srcPackage)
                .appendQueryParameter("campaign", campaign)
                .build().toString();
    }

    private AdUrls() {
    }
}

/*
 * Copies the values at one index of an AdListResponse's parallel lists into final fields. The
 * subtitle, url, image, target and label lists must all reach the index. Colors, categories and
 * extras may be shorter and fall back to defaults. The enabled flag and the package name come from
 * single fields of the response, so they are the same for every index.
 */
package app.ads;

import app.proto.AdListResponse;

/**
 * One entry of an AdListResponse, read across its parallel lists at a single index.
 */
public class ConfigEntry {
    public final String title;
    public final String subtitle;
    public final String url;
    public final String imageUrl;
    public final String target;

    public final String label;
    public final int color;
    public final boolean enabled;
    public final String packageName;
    public final String category;

    public final String extra;

    public ConfigEntry(AdListResponse resp, int index) {
        title = resp.getPackage(index);
        subtitle = resp.subtitles.get(index);
        url = resp.urls.get(index);
        imageUrl = resp.imageUrls.get(index);
        target = resp.targets.get(index);
        label = resp.labels.get(index);
        // A colors list that does not reach the index gives color 0.
        int aColor = 0;
        if (resp.colors.size() > index) {
            aColor = resp.colors.getInt(index);
        }
        color = aColor;
        enabled = resp.enabled;
        packageName = resp.adName;
        String aCategory;
        // An empty categories list gives every entry the default category's name. A non-empty list
        // must reach the index.
        if (resp.categories.size() == 0) {
                aCategory = AdListResponse.Category.DEFAULT_INSTANCE.name;
        } else {
                aCategory = resp.categories.get(index).name;
        }
        category = aCategory;

        // A missing extra is null, not an empty string.
        extra = resp.extras.size() > index ? resp.extras.get(index) : null;
        if (resp.rates.size() > index) {
            Float frate = resp.rates.getFloat(index);
        }
        if (resp.roles.size() > index) {
            String role = resp.roles.get(index);
        }
        if (resp.leadSlots.size() > index) {
            String lead_slot = resp.leadSlots.get(index);
        }
    }
}

/*
 * Builds a list of app promotions from a JSON catalog and opens the promoted app when one is
 * clicked. loadCatalog reads the catalog from shared preferences or manifest metadata, parses it
 * into PromotionApp entries and publishes it through the volatile catalog field; the constructor
 * runs it once and registers it to run again through UpdateChecker. getPromotions reads one
 * catalog snapshot, skips installed apps, and gives each Promotion an onClick that calls
 * PromotionCatalog.open. That method launches a store or href URL or shows an overlay web ad, then
 * runs the caller's onDone.
 */
package app.notification.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import core.AdUrls;
import app.core.AppProperties;
import app.core.DeviceUtil;
import app.core.PackageUtil;
import app.core.PackageUtils;
import app.core.UpdateChecker;

import app.common.AppLogger;

import sdk.ads.AdCallbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class that manages promotions of apps. Must be thread-safe!
 */
public class PromotionManager {

    public static class Promotion {
        public String name;
        public String packageName;
        /**
         * Url of the promoted app's icon image.
         */
        public String imageUrl;

        /**
         * Opens the app that is being promoted.
         */
        public Runnable onClick;
    }

    /**
     * One parsed catalog; loadCatalog builds a new instance each time instead of changing one that
     * is already published.
     */
    static class PromotionCatalog {
        public final List<PromotionApp> apps = new ArrayList<>();
        public PromotionOrder order = PromotionOrder.SEQUENTIAL;
        /**
         * Created by open on the first overlay click and reused for later overlays of this
         * catalog.
         */
        public AdCallbacks.Callback listener;

        public void open(Context context, PromotionApp promotionApp, Promotion promo,
                  String packageName, String campaign, Runnable onDone) {
            Activity activity = DeviceUtil.getActivity(context);
            // The URL path is taken when the entry has no overlay or the context yields no
            // activity, since the overlay web ad needs an activity.
            if (promotionApp.overlay == null || activity == null) {
                String url;
                String targetPackageName = promo.packageName;
                // Without an href the URL is built here; with one, its placeholders are filled by
                // fillCampaign.
                if (promotionApp.href == null) {
                    boolean isAppbrainApp = false;
                    // Packages that start with any known prefix get the preference-driven campaign
                    // handling below; all others get a plain store URL.
                    for (String prefix : PackageUtils.knownPrefixes) {
                        if (targetPackageName.startsWith(prefix)) {
                            isAppbrainApp = true;
                            break;
                        }
                    }
                    if (isAppbrainApp) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        String intrsPref = prefs.getString("apgintrs", null);
                        // A stored "1" appends "_i1" to the campaign and builds the URL from the
                        // last package segment; for example, package a.b.notes with campaign menu
                        // gives id notes and campaign menu_i1.
                        if (TextUtils.equals(intrsPref, "1")) {
                            campaign += "_i1";
                            String urlAppId = targetPackageName.substring(targetPackageName.lastIndexOf('.') + 1);
                            url = AdUrls.buildUrl(urlAppId, packageName, campaign);
                        } else {
                            // A stored "0" appends "_i0", and a missing or other value leaves the
                            // campaign unchanged; in the referrer, %3D encodes = and %26 encodes
                            // &.
                            if (TextUtils.equals(intrsPref, "0")) {
                                campaign += "_i0";
                            }
                            url = "market://details?id=" + targetPackageName + "&referrer=utm_source%3D" + packageName
                                    + "%26utm_medium%3Dscmref%26utm_campaign%3D" + campaign;
                        }
                    } else {
                        url = "market://details?id=" + targetPackageName + "&referrer=utm_source%3D" + packageName
                                + "%26utm_medium%3Dscmref%26utm_campaign%3D" + campaign;
                    }
                } else {
                    url = fillCampaign(promotionApp.href, targetPackageName, packageName, campaign);
                }
                // A launch failure is caught and only shown as a short toast; onDone still runs
                // below.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(
                            context, "Sorry, there was an error starting Google Play.", Toast.LENGTH_SHORT).show();
                }
            } else {
                String url = fillCampaign(promotionApp.overlay, promo.packageName, packageName, campaign);
                if (listener == null) {
                    listener = new PromotionListener(this, "AppPromotion");
                }
                AppLogger.showWebAd(activity, url, 0, listener);
            }
            // Runs after either path, whether a URL was launched or the overlay was shown.
            if (onDone != null) {
                onDone.run();
            }
        }
    }

    /**
     * Volatile so that a catalog replaced by loadCatalog on another thread is seen whole; readers
     * copy it to a local variable before use.
     */
    public volatile PromotionCatalog catalog;
    public static PromotionManager instance;

    public PromotionManager() {
        // Registers a reload with UpdateChecker, then loads once now, so the catalog is non-null
        // as soon as construction ends.
        UpdateChecker.addPendingCallback(new Runnable() {
            @Override
            public void run() {
                loadCatalog();
            }
        });
        loadCatalog();
    }

    /**
     * Lazy singleton; synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized PromotionManager getInstance() {
        if (instance == null) {
            instance = new PromotionManager();
        }
        return instance;
    }

    /**
     * Expands a shorthand: "at/x" and "scm/x" get their fixed prefix plus x, and a name without a
     * dot gets the labs prefix. Anything else is returned unchanged, including a slash form with
     * another first part.
     */
    public static String resolvePackage(String shorthand) {
        if (shorthand.contains("/")) {
            String[] catalogPackage = shorthand.split("/");
            if (catalogPackage[0].equals("at")) {
                return "com.example.studio." + catalogPackage[1];
            } else if (catalogPackage[0].equals("scm")) {
                return "com.example.labs." + catalogPackage[1];
            }
        } else if (!shorthand.contains(".")) {
            shorthand = "com.example.labs." + shorthand;
        }
        return shorthand;
    }

    /**
     * Replaces variables in a url.
     */
    public static String fillCampaign(String url, String target, String source, String campaign) {
        // Replacements run in the order campaign, source, target, so a placeholder inside an
        // earlier value is replaced by a later step.
        return url
                .replace("__CAMPAIGN__", campaign)
                .replace("__SRC__", source)
                .replace("__TARGET__", target);
    }

    /**
     * One catalog entry; imageUrl, href and overlay stay null when the JSON omits them.
     */
    private static class PromotionApp {
        public String packageName;
        public String title;
        public String imageUrl;
        public String href;
        public String overlay;
    }

    /**
     * SEQUENTIAL keeps catalog order; RANDOM shuffles the order on each getPromotions call.
     */
    private enum PromotionOrder {
        RANDOM, SEQUENTIAL
    }

    /**
     * Returns a list of at most {@code max} promotions of apps that are not installed.
     */
    public List<Promotion> getPromotions(
            final Context context, final String campaign, int max, final Runnable onDone) {
        final String packageName = AppProperties.get().appId;

        // One snapshot is used throughout and the onClick closures capture it, so a reload after
        // this call does not change what a listed promotion opens.
        PromotionCatalog catalog = this.catalog;
        if (catalog.apps.isEmpty()) {
            return Collections.emptyList();
        }
        // The size check follows each add, so a max of 0 still returns one promotion when an
        // uninstalled app exists.
        List<Promotion> result = new ArrayList<>(Math.min(max, catalog.apps.size()));
        List<Integer> indices = new ArrayList<>(catalog.apps.size());
        for (int i = 0; i < catalog.apps.size(); i++) {
            indices.add(i);
        }
        // Order the indices based on the catalog. Shuffle is only used if explicitly requested by the
        // catalog.
        if (catalog.order == PromotionOrder.RANDOM) {
            Collections.shuffle(indices);
        }
        for (Integer index : indices) {
            final PromotionApp catalogApp = catalog.apps.get(index);
            if (PackageUtil.isPackageInstalled(catalogApp.packageName)) {
                // Avoid displaying apps that are already installed on the users phone.
                continue;
            }
            final Promotion promo = new Promotion();
            promo.packageName = catalogApp.packageName;
            promo.name = catalogApp.title;
            promo.imageUrl = catalogApp.imageUrl;
            if (promo.imageUrl == null) {
                // Without an img, the icon URL is built from the package name with its prefix
                // stripped, or from the full name when stripPrefix returns null.
                String name = PackageUtils.stripPrefix(promo.packageName);
                if (name == null) {
                    name = promo.packageName;
                }
                promo.imageUrl = "https://www.promo-host.example/iconad/" + name + ".png";
            }
            promo.onClick = new Runnable() {
                @Override
                public void run() {
                    catalog.open(context, catalogApp, promo, packageName, campaign, onDone);
                }
            };

            result.add(promo);
            if (result.size() >= max) {
                break;
            }
        }

        return result;
    }

    public final void loadCatalog() {
        PromotionCatalog catalog = new PromotionCatalog();
        // Shared preferences take precedence; manifest metadata is read only when the preference
        // is empty or missing.
        String metaCatalog = PreferenceManager.getDefaultSharedPreferences(AppLogger.getAppContext())
                .getString("scm_promotions", null);
        if (TextUtils.isEmpty(metaCatalog)) {
            Bundle metaData = AppProperties.get().metaData;
            if (metaData == null) {
                metaCatalog = null;
            } else {
                metaCatalog = metaData.getString("scm_promotions");
            }
        }
        // "disabled" counts as no catalog, which leaves an empty apps list and sequential order.
        if (TextUtils.isEmpty(metaCatalog) || metaCatalog.equals("disabled")) {
            metaCatalog = null;
        }
        if (!TextUtils.isEmpty(metaCatalog)) {
            try {
                JSONObject object = new JSONObject(metaCatalog);
                JSONArray appArray = object.optJSONArray("apps");
                if (appArray != null) {
                    for (int i = 0; i < appArray.length(); i++) {
                        JSONObject jsonApp = appArray.getJSONObject(i);
                        // pkg and name are required: a missing one throws JSONException, which
                        // ends parsing but keeps the entries added so far and skips reading
                        // select.
                        String shorthand = jsonApp.getString("pkg");
                        String packageName = resolvePackage(shorthand);

                        PromotionApp app = new PromotionApp();
                        app.title = jsonApp.getString("name");
                        app.packageName = packageName;
                        app.imageUrl = jsonApp.optString("img", null);
                        app.href = jsonApp.optString("href", null);
                        app.overlay = jsonApp.optString("overlay", null);

                        catalog.apps.add(app);
                    }
                }
                // Only "random" switches the order; any other value, or none, keeps SEQUENTIAL.
                String select = object.optString("select", "");
                if (select.equals("random")) {
                    catalog.order = PromotionOrder.RANDOM;
                }
            } catch (JSONException e) {
                String message = "error parsing scm_promotions: " + metaCatalog;
                Log.w("PromotionManager", message, e);
            }
        }
        // Published only after parsing ends, so readers never see the list change afterwards; a
        // parse error still publishes the entries read before it.
        this.catalog = catalog;
    }
}

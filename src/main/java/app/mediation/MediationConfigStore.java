/*
 * Caches mediation configs by ad format and ad id, both in memory and in the "ab_mediation_cfg"
 * preferences. Each stored value is the expiry time in milliseconds, an underscore, then the
 * Base64 of the config proto. The constructor loads only entries that are still fresh.
 * requestConfig serves a fresh cached config straight to the callback; otherwise it starts a
 * ConfigFetchTask with the key, the stale entry if there is one, and the callback. persist
 * rewrites the preferences from the map, and the static accessors give callers the client, the TTL
 * and the live map.
 */
package app.mediation;

import android.content.SharedPreferences;
import android.util.Base64;

import app.ads.ApiClient;
import app.common.AppLogger;
import app.core.BitmapCallback;
import app.core.FeatureFlags;
import app.core.PrefsManager;
import app.interstitial.AdId;
import app.notification.proto.mediation.AdIdProto;
import app.notification.proto.mediation.MediationConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MediationConfigStore {
    public static final String TAG = MediationConfigStore.class.getSimpleName();

    /**
     * One day of validity in normal runs; getCacheTtl returns either this or SHORT_TTL, chosen by
     * FeatureFlags.testMode.
     */
    public static final long CONFIG_TTL = TimeUnit.DAYS.toMillis(1);
    /** When in test mode, we don't cache for too long. */
    public static final long SHORT_TTL = TimeUnit.SECONDS.toMillis(30);

    public static MediationConfigStore instance;

    public final Map<String, CachedConfig> configs;
    public final ApiClient networkClient;
    public final SharedPreferences prefs;

    /**
     * Created lazily on the first call and reused after that; the constructor reads preferences
     * through AppLogger's context, so that context must be available by then.
     */
    public static MediationConfigStore getInstance() {
        if (instance == null)
            instance = new MediationConfigStore();
        return instance;
    }

    public MediationConfigStore() {
        networkClient = ApiClient.getInstance();
        prefs = AppLogger.getContext().getSharedPreferences("ab_mediation_cfg", 0);
        Map<String, CachedConfig> configsCopy = new HashMap<String, CachedConfig>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // A value is skipped if it is not a string, has no underscore, or fails to parse or
            // decode, and also if it is expired; one bad entry does not stop the rest from
            // loading.
            try {
                String encooked = (String) entry.getValue();
                // The limit of 2 splits only at the first underscore, so "5000_xyz" gives the
                // expiry "5000" and the payload "xyz".
                String[] parts = encooked.split("_", 2);
                long validUntil = Long.parseLong(parts[0]);
                if (isFresh(validUntil)) {
                    byte[] bytes = Base64.decode(parts[1], 0);
                    MediationConfig config = MediationConfig.parseFrom(bytes);
                    configsCopy.put(entry.getKey(), new CachedConfig(config, validUntil));
                }
            } catch (Exception e) {
            }
        }
        configs = configsCopy;
    }

    public void requestConfig(AdId request, final AdIdProto.AdType format, final BitmapCallback<MediationConfig> callback) {
        // When the conversion yields null, the callback gets null at once, and nothing is looked
        // up or fetched.
        AdIdProto formatRequest = MediationAdapters.convertToProto(request, format);
        if (formatRequest == null) {
            callback.accept(null);
            return;
        }

        // For example, INTERSTITIAL with ad id "i7" gives the key "INTERSTITIAL/i7".
        final String configKey = format.name() + '/' + request;
        CachedConfig cached = configs.get(configKey);
        // cached.timestamp is an expiry time, not a save time; a stale entry stays in the map and
        // is handed to the task together with the key and callback.
        if (cached == null || !isFresh(cached.timestamp)) {
            // No fresh config cached: fetch one in the background.
            new ConfigFetchTask(this, formatRequest, cached, configKey, callback).execute();
            return;
        }

        // Otherwise we have cached config that we can serve right away.
        logConfig("Returning existing mediation config", cached.config);
        callback.accept(cached.config);
    }

    public final long getCacheTtl() {
        boolean shortTtl = FeatureFlags.testMode;
        return shortTtl ? SHORT_TTL : CONFIG_TTL;
    }

    /**
     * The timestamp is an expiry, and it counts as fresh only while it is in the future and less
     * than one TTL away. With the one-day TTL, an expiry three hours ahead is fresh but one two
     * days ahead is not; in test mode, an expiry five minutes ahead is already stale.
     */
    public final boolean isFresh(long timestamp) {
        long timeLeft = timestamp - System.currentTimeMillis();
        return timeLeft > 0 && timeLeft < getCacheTtl();
    }

    static class CachedConfig {
        public final MediationConfig config;
        public final long timestamp;

        CachedConfig(MediationConfig config, long timestamp) {
            this.config = config;
            this.timestamp = timestamp;
        }
    }

    /**
     * Writes the fresh configs to the preferences.
     */
    public static void persist(MediationConfigStore store) {
        SharedPreferences.Editor editor = store.prefs.edit();
        // Clearing first and writing back only fresh entries removes stale keys from storage,
        // while the in-memory map still holds them.
        editor.clear();
        for (Map.Entry<String, CachedConfig> entry : store.configs.entrySet()) {
            CachedConfig conf = entry.getValue();
            if (store.isFresh(conf.timestamp)) {
                byte[] protoBytes = conf.config.toByteArray();
                // Uses the same "<expiry>_<Base64>" layout that the constructor splits, so the two
                // must change together.
                String encooked = conf.timestamp + "_" + Base64.encodeToString(protoBytes, 0);
                editor.putString(entry.getKey(), encooked);
            }
        }
        PrefsManager.commitPrefs(editor);
    }

    public static void logConfig(String title, MediationConfig config) {
        StringBuilder message = new StringBuilder(title).append(":");
        if (config == null)
            message.append(" null");
        else {
            message.append("\n");
            for (int i = 0; i < config.getNetworkCount(); ++i) {
                message
                        .append(config.networks.get(i).getName()).append(" -> ");
                message.append(config.weights.getFloat(i)).append("\n");
            }
            message.append("Valid : ").append(config.validSecs).append(" secs\n");
            message.append("ID : ").append(config.id);
        }
        // built but not logged
        message.toString();
    }

    public static ApiClient getNetworkClient(MediationConfigStore outer) {
        return outer.networkClient;
    }

    public static long getCacheTtlOf(MediationConfigStore outer) {
        return outer.getCacheTtl();
    }

    /**
     * Returns the store's own map, not a copy, so any change made through it is what requestConfig
     * and persist see.
     */
    public static Map getConfigs(MediationConfigStore outer) {
        return outer.configs;
    }
}

/*
 * Fetches a mediation config from the server in the background and caches it in the
 * MediationConfigStore. doInBackground builds a ConfigRequest from the request spec, adds the id
 * of the previously cached config when one is given, and parses the returned bytes. Any I/O or
 * request failure yields null. onPostExecute caches and persists a non-null config under
 * configKey, then passes the result, null included, to the callback.
 */
package app.mediation;

import app.core.BackgroundTask;
import app.core.BitmapCallback;
import app.notification.proto.mediation.AdIdProto;
import app.notification.proto.mediation.ConfigRequest;
import app.notification.proto.mediation.MediationConfig;
import app.remote.RequestException;

import java.io.IOException;

public class ConfigFetchTask extends BackgroundTask {
    public final MediationConfigStore manager;
    public final AdIdProto request;
    public final MediationConfigStore.CachedConfig adInfo;
    public final String configKey;
    public final BitmapCallback callback;

    @Override
    public Object doInBackground(Object[] aVoid) {
        MediationConfig cfg = null;
        try {
            ConfigRequest.Builder fetchRequest = ConfigRequest.newBuilder();
            fetchRequest.setRequestSpec(request);
            // Sending the id of the config already held lets the request refer to it.
            if (adInfo != null) {
                String adUnitId = adInfo.config.id;
                fetchRequest.setAdUnitId(adUnitId);
            }
            final byte[] data =
                    MediationConfigStore.getNetworkClient(manager).fetch(fetchRequest.build(), "conf");
            if (data != null) {
                cfg = MediationConfig.parseFrom(data);
            }
        } catch (IOException | RequestException e) {
            // No config is returned when fetching fails
        }
        return cfg;
    }

    @Override
    public void onPostExecute(Object result) {
        MediationConfig cfg = (MediationConfig) result;
        MediationConfigStore.logConfig("Fetched new mediation config from server", cfg);
        if (cfg != null) {
            // Expiry uses the smaller of the store's TTL and the server's validity converted to
            // milliseconds. For example, a TTL of 3600000 and validSecs 600 give 600000 ms. The
            // long literal keeps the product from overflowing int.
            long cacheTtl = Math.min(MediationConfigStore.getCacheTtlOf(manager), cfg.validSecs * 1000L);
            MediationConfigStore.getConfigs(manager).put(configKey, new MediationConfigStore.CachedConfig(cfg,
                    System.currentTimeMillis() + cacheTtl));
            MediationConfigStore.persist(manager);
        }
        callback.accept(cfg);
    }

    public ConfigFetchTask(MediationConfigStore manager, AdIdProto request, MediationConfigStore.CachedConfig adInfo, String configKey, BitmapCallback callback) {
        this.manager = manager;
        this.request = request;
        this.adInfo = adInfo;
        this.configKey = configKey;
        this.callback = callback;
    }
}

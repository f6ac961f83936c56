/*
 * Keeps a cached set of ad network ids, parsed from the space-separated "medadids" preference, and
 * answers whether a given id is in it. The shared instance rebuilds the set only when the store's
 * lutTime differs from the last value it saw. The whole check runs under the instance lock, so a
 * rebuild and a lookup never interleave.
 */
package app.mediation;

import app.ads.PrefsStore;
import app.interstitial.AdId;

import java.util.HashSet;
import java.util.Set;

public class AdapterIdSet {
    public static final AdapterIdSet instance = new AdapterIdSet();
    public final Set<AdId> adapterIds = new HashSet<>();
    public long lastUpdate;

    public boolean isAdapterEnabled(AdId adnetid) {
        synchronized (this) {
            if (adnetid != null) {
                final long updated = PrefsStore.Holder.instance.lutTime;
                // lastUpdate starts at 0, so the set is only loaded once lutTime holds a different
                // value.
                if (lastUpdate != updated) {
                    lastUpdate = updated;
                    adapterIds.clear();
                    String ids = PrefsStore.Holder.instance.getString("medadids", null);
                    // A missing string leaves the set empty, so every lookup returns false until
                    // lutTime changes. Entries AdId.fromString cannot parse are skipped.
                    if (ids != null) {
                        for (String s : ids.split(" ")) {
                            final AdId identFromAnnotation = AdId.fromString(s);
                            if (identFromAnnotation != null) {
                                adapterIds.add(identFromAnnotation);
                            }
                        }
                    }
                }
                return adapterIds.contains(adnetid);
            }
        }
        // A null id returns false without touching the cache.
        return false;
    }
}

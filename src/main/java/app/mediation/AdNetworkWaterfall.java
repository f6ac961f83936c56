package app.mediation;

import app.notification.proto.mediation.AdNetwork;
import app.notification.proto.mediation.MediationConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements a waterfall based on a ratio-weighted choice
 * of mediated ad networks.
 */
public class AdNetworkWaterfall {
    public static final String TAG = AdNetworkWaterfall.class.getSimpleName();
    public final List<WaterfallEntry> entries = new ArrayList<WaterfallEntry>();

    /**
     * Replaces the previous entries, pairing each network with the weight at the same index. A
     * null config leaves the waterfall empty, so nextNetwork then returns null.
     */
    public void loadWaterfall(MediationConfig config) {
        entries.clear();
        if (config != null) {
            for (int i = 0; i < config.getNetworkCount(); ++i) {
                float weight = config.weights.getFloat(i);
                entries.add(new WaterfallEntry(config.networks.get(i), weight));
            }
        }
    }

    /**
     * Returns the next ad network to use and removes it from the list.
     */
    public AdNetwork nextNetwork() {
        // Picks by weight without replacement. With weights 1 and 3, the first call picks the
        // second network 75% of the time, and the next call returns the other one.
        if (entries.isEmpty()) {
            return null;
        }
        float fullWeight = 0;
        for (WaterfallEntry entry : entries) {
            fullWeight += entry.weight;
        }
        // chosen lies in [0, fullWeight). An entry is picked once the running subtraction drops
        // below 0. If every weight is 0, nothing drops below 0 and the last entry is returned.
        float chosen = (float) (Math.random() * fullWeight);
        for (WaterfallEntry entry : entries) {
            chosen -= entry.weight;
            if (chosen < 0) {
                // Returning right after the removal keeps the for-each loop from continuing over
                // the modified list.
                entries.remove(entry);
                return entry.network;
            }
        }
        // Rounding can leave a remainder: fall back to the last entry.
        return entries.remove(entries.size() - 1).network;
    }

    private static class WaterfallEntry {
        public final AdNetwork network;
        /** Higher weight means the network has a higher chance of being chosen. */
        public final float weight;

        private WaterfallEntry(AdNetwork network, float weight) {
            this.network = network;
            this.weight = weight;
        }
    }
}

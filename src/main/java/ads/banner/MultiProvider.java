/*
 * Picks among child providers at random in proportion to their weights and falls back to the
 * others when the chosen one returns no ad. configure builds the weighted list from the parallel
 * "pw" weights and "pconf" configurations; load draws without replacement until a child returns
 * content or none are left.
 */
package ads.banner;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vw.SCMView;

/**
 * A provider that selects one of the possible providers set at random according to
 * weights set.
 */
public class MultiProvider extends AdProvider {

    private static class WeightedProvider {
        public AdProvider provider;
        public double weight;
    }

    public final List<WeightedProvider> providers = new ArrayList<>();

    public MultiProvider(Context context) {
        super(context);
    }

    @Override
    public void configure(JSONObject config) throws JSONException {
        JSONArray weights = config.getJSONArray("pw");
        JSONArray providerConfigs = config.getJSONArray("pconf");
        // The count comes from "pw"; a shorter "pconf" throws JSONException, which
        // AdProvider.create turns into an empty provider. Children of unknown type become
        // EmptyProviders whose load returns null.
        for (int i = 0; i < weights.length(); i++) {
            WeightedProvider weightedProvider = new WeightedProvider();
            weightedProvider.provider =
                    AdProvider.create(context, providerConfigs.getJSONObject(i));
            weightedProvider.weight = weights.getDouble(i);
            providers.add(weightedProvider);
        }
    }

    @Override
    public SCMView.AdContent load(Context context, AdSize2 adSize, Runnable adClickCallback) {
        // Obtain a list of available networks, and select a network at random.
        List<WeightedProvider> available = new ArrayList<>(providers);
        while (available.size() > 0) {
            double totalWeight = 0;
            for (WeightedProvider provider : available) {
                totalWeight += provider.weight;
            }
            // Example: weights 1 and 3 give shares 0.25 and 0.75; a draw of 0.4 leaves 0.15 after
            // the first and drops below zero at the second, so index 1 is chosen.
            double currentWeight = Math.random();
            int i = 0;
            for ( ; i < available.size(); i++) {
                WeightedProvider provider = available.get(i);
                currentWeight -= provider.weight / totalWeight;
                if (currentWeight < 0) {
                    break;
                }
            }
            if (i >= available.size()) {
                // Floating point rounding - use last.
                i = available.size() - 1;
            }

            WeightedProvider selected = available.get(i);
            SCMView.AdContent ad = selected.provider.load(context, adSize, adClickCallback);
            if (ad != null) {
                return ad;
            }
            // The failed provider is dropped and the remaining weights are normalised again on the
            // next pass.
            available.remove(i);
        }
        return null;
    }

}

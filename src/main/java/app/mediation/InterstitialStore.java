/*
 * Holds every interstitial attempt of one manager, the first loaded one as current, and whether
 * show has been called. destroyAll destroys each attempt and clears current but leaves shown
 * unchanged.
 */
package app.mediation;

import java.util.ArrayList;
import java.util.List;

public class InterstitialStore {
    public static final String TAG = InterstitialStore.class.getSimpleName();

    public final List<MediatedInterstitial> interstitials = new ArrayList<>();
    public MediatedInterstitial current;
    public boolean shown;

    public void destroyAll() {
        for (MediatedInterstitial i : interstitials) {
            i.destroy();
        }
        interstitials.clear();
        current = null;
    }

    public boolean hasCurrent() {
        return current != null;
    }
}

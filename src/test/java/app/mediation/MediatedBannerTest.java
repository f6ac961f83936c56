/*
 * Hands a two-network mediation config to a BannerManager through ConfigResponseListener and
 * checks the end state when no network yields a banner. Idling the main looper runs the queued
 * work first. Then the callback has been called exactly once with null, the manager holds no
 * banner, and the first entry is DESTROYED.
 */
package app.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.interstitial.AdId;
import app.notification.proto.mediation.AdNetwork;
import app.notification.proto.mediation.MediationConfig;

import com.zalnonex.mediation.proto.MediationSdkProto$AdNetwork;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mediated banner walks the waterfall of its config, one network at a time, and reports no
 * banner once every network has failed (no fill, or no banner adapter for the network).
 */
@RunWith(RobolectricTestRunner.class)
public class MediatedBannerTest {

    @Test
    public void waterfallWithoutFillEndsWithNoBanner() {
        final List<View> reported = new ArrayList<View>();
        BannerManager manager = new BannerManager(RuntimeEnvironment.getApplication(),
                new AdId(1, false), "event", new BannerManager.BannerCallback() {
                    @Override
                    public void onViewLoaded(View view) {
                        reported.add(view);
                    }
                });
        // Each network is followed by its weight; only the first network gets a JSON placement id
        // as its primary id.
        MediationConfig config = MediationConfig.newBuilder()
                .addNetwork(AdNetwork.newBuilder()
                        .setNetwork(MediationSdkProto$AdNetwork.FACEBOOK)
                        .setPrimaryId("{\"placementId\":\"p1\"}"))
                .addWeight(1f)
                .addNetwork(AdNetwork.newBuilder()
                        .setNetwork(MediationSdkProto$AdNetwork.CHARTBOOST))
                .addWeight(1f)
                .build();

        new ConfigResponseListener(manager).accept(config);
        shadowOf(Looper.getMainLooper()).idle();

        // A single report shows the outcome is reported once at the end, not once per failed
        // network.
        assertEquals(1, reported.size());
        assertNull(reported.get(0));
        assertNull(manager.banner);
        assertEquals(BannerManager.BannerState.DESTROYED, manager.entries.get(0).status);
    }
}

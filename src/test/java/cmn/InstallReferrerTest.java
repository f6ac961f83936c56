/*
 * Sends the install-referrer broadcast to the app's own package and waits until the analytics
 * tracker has recorded a market_ref event for it. The test first waits until the tracker and its
 * inner tracker exist, because it reads the inner tracker's hit list. It then checks the referrer
 * stored by ReferrerReceiver and the utm string handed to CampaignTrackingReceiver.
 */
package cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import ads.banner.Analytics;

import com.appspot.swisscodemonkeys.libbald.Wait;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Play Store's install-referrer broadcast reaches the manifest's two receivers: the referrer is
 * stored and tracked as received, and handed to Google Analytics in utm form.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void referrerBroadcastIsStoredAndReachesTheTracker() {
        Application app = RuntimeEnvironment.getApplication();
        // Both fields can still be null right after start-up, so the test waits for them before
        // reading the inner tracker.
        Wait.until(() -> Analytics.tracker != null && Analytics.tracker.tracker != null);
        Tracker tracker = Analytics.tracker.tracker;

        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName()).putExtra("referrer", "ads7"));

        Wait.until(() -> received(tracker, "ads7"));
        assertEquals("ads7", ReferrerReceiver.retrieve());
        // The referrer "ads7" becomes both utm_medium and utm_campaign, and utm_source is set to
        // other.
        assertTrue(CampaignTrackingReceiver.referrers.contains("utm_source=other&utm_medium=ads7&utm_campaign=ads7"));
    }

    private static boolean received(Tracker tracker, String referrer) {
        // Iterates a copy, so the loop reads a snapshot while the receivers may still be adding
        // hits.
        for (Map<String, String> hit : new ArrayList<Map<String, String>>(tracker.hits)) {
            // A hit matches only when its event category "&ec" is market_ref and its label "&el"
            // is the referrer.
            if ("market_ref".equals(hit.get("&ec")) && referrer.equals(hit.get("&el"))) {
                return true;
            }
        }
        return false;
    }
}

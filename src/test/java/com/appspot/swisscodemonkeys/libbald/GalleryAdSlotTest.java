/*
 * Seeds the shared preferences that choose the gallery's ad slot, builds BaldGalleryActivity under
 * Robolectric and polls with Wait until the slot, the first child of the AdPlaceHolder view, shows
 * what those settings ask for. Each test writes the provider and its settings through slot(). The
 * mediation test also writes a remote SDK setting and a stored mediation config. The static caches
 * and instance fields cleared around every test would otherwise carry one test's settings into the
 * next.
 */
package com.appspot.swisscodemonkeys.libbald;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.ads.BannerController;
import app.ads.BannerPresenter;
import app.ads.PrefsStore;
import app.ads.ScmFeatProvider;
import app.bald.ViewIds;
import app.interstitial.AdRequest;
import app.mediation.MediationConfigStore;
import app.mediation.MediationEventStore;
import app.notification.ad.PromotionManager;
import app.notification.proto.mediation.AdNetwork;
import app.notification.proto.mediation.EventRecord;
import app.notification.proto.mediation.MediationConfig;
import com.zalnonex.mediation.proto.MediationSdkProto$AdNetwork;
import com.zalnonex.mediation.proto.MediationSdkProto$MediatedAdResult;
import proto.data.SettingEntry;
import proto.data.SettingsUpdate;
import vw.SCMView;

/**
 * The gallery's ad slot as the settings that the update check and the ad SDK's server store set it
 * up: the "More apps" bar, the SDK's own banner and its mediated banner.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryAdSlotTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** The app reads these settings once a process: each test starts and ends as a new process. */
    @Before
    @After
    public void forgetTheSettingsRead() {
        SCMView.providerConfigs.clear();
        SCMView.settingsCache.clear();
        ScmFeatProvider.lastShown = 0;
        PromotionManager.instance = null;
        MediationConfigStore.instance = null;
        MediationEventStore.instance = null;
        // Removing medadids undoes the value the mediation test sets, so the other tests start
        // without it.
        remoteSetting(SettingEntry.newBuilder().setKey("medadids").setRemoval(true));
    }

    @Test
    public void moreAppsBarListsAPromotedAppAndItsTapOpensTheStore() {
        slot("{\"type\":\"SCMFeat\",\"freqcap\":\"0\"}", "{\"refresh\":600}");
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("scm_promotions", "{\"apps\":[{\"pkg\":\"com.example.other\",\"name\":\"Other app\"}]}").commit();
        BaldGalleryActivity activity = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();

        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText adds to found on every pass, and the wait ends on the first pass that
        // finds the name, so found is filled only once.
        Wait.until(() -> {
            slotOf(activity).findViewsWithText(found, "Other app", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        ((View) found.get(0).getParent()).performClick();

        String store = shadowOf(activity).getNextStartedActivity().getDataString();
        // store is also the assertion message, so a failure shows the uri that was actually
        // started.
        assertTrue(store, store.startsWith("market://details?id=com.example.other&referrer="));
    }

    @Test
    public void ownBannerTakesTheLayoutThatItsSlotSizeGives() {
        slot("{\"type\":\"appbrain_banner\",\"id\":\"5\"}", "{\"refresh\":600,\"width\":250,\"height\":50}");
        BannerPresenter banner = (BannerPresenter) bannerOf(Robolectric.buildActivity(BaldGalleryActivity.class).setup().get()).viewable;

        // no ad server: the banner is built here, and 250dp is wide enough for its default layout
        // (type 0 in the tracking query's bt = type * 16 + ...), not the narrow one (7)
        Wait.until(() -> banner.adView != null);
        // The regex keeps the digits after bt= in the text held in packageName, and bt / 16 % 8
        // then takes the layout type. For example, type 7 with a low part of 3 gives bt 115, and
        // 115 / 16 = 7, 7 % 8 = 7.
        int bt = Integer.parseInt(banner.adView.packageName.replaceAll(".*bt=(\\d+).*", "$1"));
        assertEquals(0, bt / 16 % 8);
    }

    @Test
    public void mediatedBannerRunsTheWaterfallToNoFillAndRecordsItsEvent() throws Exception {
        // The id 5 matches the banner id in the slot's provider set below.
        remoteSetting(SettingEntry.newBuilder().setKey("medadids").setValue("5"));
        // A single network with weight 1, so the waterfall has one step.
        MediationConfig config = MediationConfig.newBuilder()
                .addNetwork(AdNetwork.newBuilder()
                        .setNetwork(MediationSdkProto$AdNetwork.FACEBOOK)
                        .setPrimaryId("{\"placementId\":\"p1\"}"))
                .addWeight(1f)
                .build();
        // Stored under BANNER/5 as a time one hour ahead (now plus 3,600,000 ms), an underscore,
        // and the config's Base64 bytes with flags 0, which is Base64.DEFAULT.
        app.getSharedPreferences("ab_mediation_cfg", 0).edit().putString("BANNER/5",
                (System.currentTimeMillis() + 3600000) + "_" + Base64.encodeToString(config.toByteArray(), 0)).commit();
        slot("{\"type\":\"appbrain_banner\",\"id\":\"5\"}", "{\"refresh\":600}");
        AdRequest banner = bannerOf(Robolectric.buildActivity(BaldGalleryActivity.class).setup().get());
        assertTrue(banner.viewable instanceof BannerController);

        SharedPreferences events = app.getSharedPreferences("ab_mediation_evs", 0);
        Wait.until(() -> !events.getAll().isEmpty());
        // Each stored value is JSON whose proto field holds a Base64 EventRecord; the first one is
        // read.
        JSONObject stored = new JSONObject((String) events.getAll().values().iterator().next());
        EventRecord event = EventRecord.parseFrom(Base64.decode(stored.getString("proto"), 0));
        assertEquals(5, event.getRequest().id);
        assertEquals(MediationSdkProto$MediatedAdResult.NO_FILL, event.getResult().getStatus());
        // No fill leaves the banner with no child view.
        assertEquals(0, banner.getChildCount());
    }

    /** The slot's provider and its settings, as the update check stores them. */
    private void slot(String provider, String settings) {
        // commit() writes synchronously, so the values are stored before the test builds the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("scmpconf", provider).putString("scmset", settings).commit();
    }

    /** A remote setting of the ad SDK, as its server's answer applies it. */
    private static void remoteSetting(SettingEntry.Builder entry) {
        PrefsStore.Holder.instance.applySettings(SettingsUpdate.newBuilder()
                .addInternalEntries(entry).setUpdateLut(true).build());
    }

    private static SCMView slotOf(BaldGalleryActivity activity) {
        return (SCMView) ((ViewGroup) activity.findViewById(ViewIds.AdPlaceHolder)).getChildAt(0);
    }

    private static AdRequest bannerOf(BaldGalleryActivity activity) {
        // The slot adds its banner later, so the test waits for a first child.
        Wait.until(() -> slotOf(activity).getChildCount() > 0);
        return (AdRequest) slotOf(activity).getChildAt(0);
    }
}

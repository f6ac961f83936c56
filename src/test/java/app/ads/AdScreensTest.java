/*
 * Drives the SDK's own screens under Robolectric, end to end. Each test opens a screen from the
 * gallery, through the banner bar, ClickHandler.handle, the own exit interstitial or
 * ClickUtil.openClick. It then builds the AppBrainActivity from the intent that was fired, finds
 * its WebView, and plays the page or the server through the shadow's WebViewClient and JavaScript
 * interfaces. The main looper is idled after each step so that work posted to it runs before the
 * assertions. The before and after methods reset static ad state that outlives a test within one
 * process.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.appbrain.AppBrainActivity;
import com.appspot.swisscodemonkeys.libbald.BaldGalleryActivity;
import com.appspot.swisscodemonkeys.libbald.Wait;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.Predicate;

import app.bald.ViewIds;
import app.core.WebViewHelper;
import app.notification.ad.AdManager;
import app.notification.ad.InterstitialFactory;
import app.notification.ad.InterstitialSetting;
import app.proto.AdListResponse;
import app.proto.OfferWallSource;
import app.proto.OfferwallParams;
import proto.service.api.Request;
import vw.SCMView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The ad SDK's own screens, opened from the gallery in the SDK's activity: the offer wall behind
 * the "More apps" bar, and the redirect page that a click on the own exit interstitial's offer goes
 * through (the offer closing without offers: BaldGalleryActivityTest). The ad server is not there:
 * its pages do not load and it sends no offers, unless a test hands in its answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /**
     * The loader singleton, the stored interstitial settings and the featured bar's lastShown time
     * are statics. Resetting them keeps a cached ad, a stored setting or a recent show from one
     * test from changing what the next test sees.
     */
    @Before
    public void forgetAds() throws Exception {
        AdLoader.instance = null;
        InterstitialSetting.clear();
        ScmFeatProvider.lastShown = 0;
    }

    /** The banner slot's configs are kept for the process; the next test reads its own again. */
    @After
    public void forgetBannerConfigs() {
        SCMView.providerConfigs.clear();
    }

    @Test
    public void moreAppsOpensTheOfferWallWithItsRequestAndBackClosesIt() throws Exception {
        // the featured-apps bar configured for the banner slot, read again when the gallery starts
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("scmpconf", "{\"type\":\"SCMFeat\",\"freqcap\":\"0\"}").commit();
        // The configs are cleared again after the preference is written, so the gallery's start
        // reads the new value instead of a config the process already holds.
        SCMView.providerConfigs.clear();
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ViewGroup bar = gallery.findViewById(ViewIds.AdPlaceHolder);
        // A one-element array lets the lambda given to Wait.until hand the found view back, since
        // a lambda can only capture effectively final locals.
        View[] moreApps = new View[1];
        Wait.until(() -> (moreApps[0] = findText(bar, "More apps")) != null);

        moreApps[0].performClick();
        ActivityController<AppBrainActivity> wall = startedScreen(gallery);
        WebView page = page(wall);
        // The test waits until the shadow has recorded a loaded URL before it reads it.
        Wait.until(() -> shadowOf(page).getLastLoadedUrl() != null);

        // The URL is the offer-wall path plus ?data= and a URL-safe Base64 Request. Stripping the
        // prefix and decoding gives the Request bytes, and the Request's payload is parsed again
        // as OfferwallParams.
        String base = ServerConfigs.offerwallPath + "?data=";
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base));
        Request request = Request.parseFrom(Base64.decode(url.substring(base.length()), Base64.URL_SAFE));
        assertEquals("ow", request.host);
        OfferwallParams params = OfferwallParams.DEFAULT_INSTANCE.getParserForType().parseFrom(request.payload);
        // The wall was opened from the banner slot, so the source must be BANNER. The header names
        // the package of the app that shows the wall.
        assertEquals(OfferWallSource.BANNER.getNumber(), params.source);
        assertEquals("full", params.style);
        assertEquals(gallery.getPackageName(), params.getHeader().packageName);

        // pressBack sends a key-down and a key-up and idles the looper, so the wall has handled
        // Back before isFinishing is checked.
        pressBack(wall.get());
        assertTrue(wall.get().isFinishing());
    }

    @Test
    public void offerWallPageThatFailsShowsTheErrorPageWhoseCancelClosesIt() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        // a click on one of the SDK's banners
        ClickHandler.handle(gallery, new ClickHandler.ClickRequest(new InterstitialOptions(), OfferWallSource.BANNER));
        ActivityController<AppBrainActivity> wall = startedScreen(gallery);
        WebView page = page(wall);

        // the web view reports that the offer-wall server is not there
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED",
                ServerConfigs.offerwallPath.toString());
        // The screen answers the error by loading a page of its own through loadDataWithBaseURL.
        // That page's Cancel calls adApi.close(), so the test looks for the call in the loaded
        // data.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("adApi.close()"));
        // the user taps the error page's Cancel
        ((WebViewHelper.JsBridge) shadowOf(page).getJavascriptInterface("adApi")).close();
        // The test calls the bridge directly instead of from page script. It then idles the main
        // looper so that any work the close posts there runs before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wall.get().isFinishing());
    }

    @Test
    public void offerWallPageReportsItsOffersAndAClickOpensTheStore() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        ClickHandler.handle(gallery, new ClickHandler.ClickRequest(new InterstitialOptions(), OfferWallSource.BANNER));
        ActivityController<AppBrainActivity> wall = startedScreen(gallery);
        // state.screen holds what the activity shows. For a banner click it is the OfferwallHost,
        // whose state and builder the test reads.
        OfferwallHost offerwall = (OfferwallHost) wall.get().state.screen;
        OfferwallHost.PageReports page = (OfferwallHost.PageReports) shadowOf(page(wall)).getJavascriptInterface("offerwall");

        // what the offer-wall page reports through its JavaScript object
        page.reportSelected(gallery.getPackageName() + ",com.example.a", "com.example.b", "7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OfferwallHost.OfferwallState.SHOWN, offerwall.state);
        // Of the two comma-separated ids reported, only the gallery's own package is expected in
        // installedIds, and "7" is expected back as the impression id.
        assertEquals(Arrays.asList(gallery.getPackageName()), offerwall.builder.build().installedIds);
        assertEquals("7", offerwall.builder.build().impressionId);
        assertFalse(wall.get().isFinishing());

        // A click on com.example.a with impression "7" closes the wall and starts the store. The
        // address must continue with & after the id, since more query parameters follow it.
        page.offerClicked("7", "com.example.a", "utm", "token", 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wall.get().isFinishing());
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.example.a&"));
        // The click also reaches the event queue's click store, where status 0 is a tracked click
        // whose app is not installed yet.
        assertEquals(0, AppEventQueue.getInstance().clickStore.trackedInstalls.get("com.example.a").status);
    }

    @Test
    public void clickOnTheOfferGoesThroughTheRedirectPageToTheStore() {
        // the ad server's answer for the exit interstitial's ad id
        AdLoader loader = AdLoader.getInstance();
        // The key uses UNKNOWN_SOURCE, ad id "i1" and nulls. The entry wraps offer(), so the
        // interstitial can show this offer without any server.
        loader.cache.put(new AdLoader.CacheKey(OfferWallSource.UNKNOWN_SOURCE, null, "i1", null),
                new AdLoader.CacheEntry(loader.new AdResponse(offer(), null), null));
        BaldGalleryActivity gallery = ownInterstitialOnBack();
        ActivityController<AppBrainActivity> offer = startedScreen(gallery);
        View root = offer.get().getWindow().getDecorView();
        assertNotNull(findText(root, "Example App"));

        // Install finishes the offer screen and starts a second SDK activity, the redirect page.
        // That page is built from the offer screen's started intent, not from the gallery's.
        findText(root, "Install").performClick();
        assertTrue(offer.get().isFinishing());
        ActivityController<AppBrainActivity> redirect = startedScreen(offer.get());
        WebView page = page(redirect);
        assertEquals("https://ads-a.adnetwork.example/click?o=1", shadowOf(page).getLastLoadedUrl());

        // the click address redirects to the store
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "market://details?id=com.example.offered"));
        Intent store = shadowOf(redirect.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.offered", store.getDataString());
        assertTrue(redirect.get().isFinishing());
    }

    @Test
    public void redirectThatStallsFallsBackToTheStorePage() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        String click = "https://ads-a.adnetwork.example/click?o=2";
        ClickUtil.openClick(gallery, click, new ClickUtil.ClickParams(true, "com.example.offered", "utm", "label", 0));
        ActivityController<AppBrainActivity> redirect = startedScreen(gallery);
        WebView page = page(redirect);

        // the click address starts loading and never finishes
        shadowOf(page).getWebViewClient().onPageStarted(page, click, null);
        // Idling 29 s and then 1 s more places the fallback between 29 and 30 s after
        // onPageStarted. At 29 s the screen is still open, and at 30 s the store for the
        // ClickParams package has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(redirect.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent store = shadowOf(redirect.get()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.offered", store.getDataString());
        assertTrue(redirect.get().isFinishing());
    }

    /** One offer: its package, button text, name, description, click address and label. */
    private static AdListResponse offer() {
        AdListResponse.Builder b = AdListResponse.newBuilder();
        b.addPackage("com.example.offered");
        b.addWeight(1);
        b.addSubtitle("Install");
        b.addUrl("Example App");
        b.addImageUrl("An example app");
        b.addTarget("https://ads-a.adnetwork.example/click?o=1");
        b.addLabel("label");
        b.setAdName("example");
        return b.build();
    }

    /** The gallery with the SDK's own exit interstitial ("appbrain/always"), loaded, after Back. */
    private static BaldGalleryActivity ownInterstitialOnBack() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        // InterstitialFactory creates the EXIT interstitial and sets it on the gallery, so the
        // later Back can show it.
        gallery.interstitial = new InterstitialFactory(false, null).create(gallery, AdManager.AdType.EXIT);
        // a minute into the session, when an interstitial may show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        pressBack(gallery);
        return gallery;
    }

    /** The SDK's activity the activity started, created as the system would. */
    private static ActivityController<AppBrainActivity> startedScreen(android.app.Activity from) {
        // The looper is idled first so that a posted start has happened. Asserting the component
        // then catches a start of another activity before the SDK's activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(AppBrainActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume in order, as the system would on a launch.
        return Robolectric.buildActivity(AppBrainActivity.class, intent).setup();
    }

    private static void pressBack(android.app.Activity activity) {
        // Both events are sent because the default Activity handling acts on Back at the key-up
        // that follows a tracked key-down.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        // contentEquals compares the view's CharSequence with the string, so styled text matches
        // as well as plain text.
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The page of the SDK's activity. */
    private static WebView page(ActivityController<AppBrainActivity> screen) {
        return (WebView) find(screen.get().getWindow().getDecorView(), v -> v instanceof WebView);
    }

    /**
     * Searches depth first, testing a parent before its children, and returns the first match. It
     * returns null when nothing in the tree passes the test.
     */
    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests the photo picker screens against a temporary folder tree. setUp builds a root holding a
 * "Holiday" folder with two images, an "Empty" folder and one loose image, then points
 * GraphRequest's folder property at that root. The albums screen fills its list asynchronously, so
 * albumList waits for the ListView and lays it out at 480x800 before rows are read or clicked.
 * Tests that start from the gallery hand each screen's result back to its starter with
 * receiveResult. tearDown clears the property and sets a new "local" access token, so sign-in
 * state does not carry into the next test.
 */
package com.appspot.swisscodemonkeys.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.libbald.BaldGalleryActivity;
import com.appspot.swisscodemonkeys.libbald.BaldMarkerActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.appspot.swisscodemonkeys.libbald.Wait;

import java.io.File;
import java.io.FileOutputStream;

import app.bald.ViewIds;
import app.face.warp.ResultDispatcher;
import app.gallery.WarpApplication;
import fbphotos.R;
import facebook.PhotosLoader;
import ui.paging.PagedLoader;

/**
 * The Facebook photo picker on the local stand-in: the albums screen lists the sub-folders of the
 * folder named by the "facebook.photos.dir" property, and an album shows its images; a tapped image
 * goes back to the gallery, the menu logs out, and a failed page offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAlbumsActivityTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File root = folder.getRoot();
        File holiday = new File(root, "Holiday");
        // mkdir returns false if the folder already exists or cannot be made, so the assertion
        // catches a bad starting tree.
        assertTrue(holiday.mkdir());
        // A folder with no images; the albums list must leave it out.
        assertTrue(new File(root, "Empty").mkdir());
        image(new File(holiday, "a.png"));
        image(new File(holiday, "b.jpg"));
        // An image directly under the root rather than inside an album folder.
        image(new File(root, "me.png"));
        // Set after the files exist, so every screen built in a test sees the whole tree.
        System.setProperty(GraphRequest.FOLDER_PROPERTY, root.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(GraphRequest.FOLDER_PROPERTY);
        AccessToken.setCurrentAccessToken(new AccessToken("local")); // signed in again for the next test
    }

    @Test
    public void albumsScreenListsTheFoldersWithImagesAndOpensOne() {
        FacebookAlbumsActivity activity = Robolectric.buildActivity(FacebookAlbumsActivity.class).setup().get();
        ListView list = albumList(activity);

        // "Photos of You" first, then the one folder that has images; the empty one is left out.
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the first folder row, because row 0 is the fixed first entry.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Holiday", ((TextView) row.findViewById(R.id.album_name)).getText().toString());
        // The count is the number of images in the folder: a.png and b.jpg make 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());

        // Position 1 and id 1 select the Holiday row.
        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookPhotosActivity.class.getName(), started.getComponent().getClassName());
        // The album id is the folder's path under the root with /photos appended.
        assertEquals("/Holiday/photos", started.getStringExtra("id"));
        assertEquals("Holiday", started.getStringExtra("title"));

        // The album screen shows the album's two images.
        FacebookPhotosActivity photos = Robolectric.buildActivity(FacebookPhotosActivity.class, started).setup().get();
        GridView grid = photos.findViewById(R.id.gridView);
        assertNotNull(grid);
        // The grid's adapter is the PhotosLoader itself, so its items and load task can be
        // inspected.
        PhotosLoader loader = (PhotosLoader) grid.getAdapter();
        // Waits for both images and for no load task to be running, so the count below is final.
        Wait.until(() -> loader.items.size() == 2 && loader.loadTask == null);
        assertEquals(2, grid.getAdapter().getCount());
        // a.png comes first among the album's items.
        assertTrue(loader.items.get(0).fullUrl.endsWith("Holiday/a.png"));
    }

    @Test
    public void tappedPhotoIsDownloadedAndTheGalleryOpensTheMarkersWithIt() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        // The gallery's Facebook button starts the albums screen for a result.
        gallery.findViewById(ViewIds.button_facebook).performClick();
        ShadowActivity.IntentForResult toAlbums = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(ResultDispatcher.REQUEST_FILE, toAlbums.requestCode);
        FacebookAlbumsActivity albums = Robolectric.buildActivity(FacebookAlbumsActivity.class, toAlbums.intent).setup().get();
        ListView list = albumList(albums);
        // getChildAt(1) exists only because albumList laid the list out; the click opens the
        // Holiday album.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowActivity.IntentForResult toPhotos = shadowOf(albums).getNextStartedActivityForResult();
        FacebookPhotosActivity photos = Robolectric.buildActivity(FacebookPhotosActivity.class, toPhotos.intent).setup().get();
        GridView grid = photos.findViewById(R.id.gridView);
        Wait.until(() -> ((PhotosLoader) grid.getAdapter()).items.size() == 2);

        // No view is passed; position 0 alone selects the first image.
        grid.performItemClick(null, 0, 0);
        // Waits for the photos screen to set its result and finish.
        Wait.until(photos::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        // each screen hands the result it set back to the one that started it
        shadowOf(albums).receiveResult(toPhotos.intent, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        // Receiving the photo's result makes the albums screen finish at once.
        assertTrue(albums.isFinishing());
        shadowOf(gallery).clearNextStartedActivities(); // the Facebook screens' starts are listed too
        // The albums screen's own code and intent, set while it handled the photo's result, are
        // what the gallery receives.
        shadowOf(gallery).receiveResult(toAlbums.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());

        // The gallery reacts to the result asynchronously, so the test waits for its next start.
        Wait.until(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        Intent marker = shadowOf(gallery).getNextStartedActivity();
        assertEquals(BaldMarkerActivity.class.getName(), marker.getComponent().getClassName());
        // The images written in setUp are 1280 wide, so the session bitmap holds them at half that
        // width.
        assertEquals(640, WarpApplication.instance.getSession().bitmap.getWidth());
    }

    @Test
    public void logoutFromTheMenuSignsOutClosesTheScreenAndTheNextVisitSignsInAgain() {
        BaldGalleryActivity gallery = Robolectric.buildActivity(BaldGalleryActivity.class).setup().get();
        gallery.findViewById(ViewIds.button_facebook).performClick();
        ShadowActivity.IntentForResult toAlbums = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).clearNextStartedActivities(); // else the albums screen counts as the next start
        FacebookAlbumsActivity albums = Robolectric.buildActivity(FacebookAlbumsActivity.class, toAlbums.intent).setup().get();

        Menu menu = shadowOf(albums).getOptionsMenu();
        // Logout is the first item of the options menu.
        MenuItem logout = menu.getItem(0);
        assertEquals(albums.getString(R.string.logout), logout.getTitle().toString());
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(menu.performIdentifierAction(logout.getItemId(), 0));

        assertEquals(albums.getString(R.string.facebook_logged_out), ShadowToast.getTextOfLatestToast());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(albums.isFinishing());
        shadowOf(gallery).receiveResult(toAlbums.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        // After logout the gallery starts no further screen.
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // signed out, the next visit signs in first and then lists the albums
        FacebookAlbumsActivity again = Robolectric.buildActivity(FacebookAlbumsActivity.class, toAlbums.intent).setup().get();
        // A token exists again right after setup, so signing in happened while the screen was
        // created.
        assertNotNull(AccessToken.getCurrentAccessToken());
        // Two rows again: the fixed first entry and Holiday.
        assertEquals(2, albumList(again).getAdapter().getCount());
    }

    @Test
    public void failedLoadShowsTheErrorFooterWhoseRetryLoadsAgain() {
        File album = new File(folder.getRoot(), "Holiday");
        File away = new File(folder.getRoot(), ".away");
        assertTrue(album.renameTo(away)); // the album's folder is gone when its screen opens
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacebookPhotosActivity.class)
                .putExtra("id", "/Holiday/photos").putExtra("title", "Holiday");
        FacebookPhotosActivity photos = Robolectric.buildActivity(FacebookPhotosActivity.class, intent).setup().get();
        GridView grid = photos.findViewById(R.id.gridView);
        PhotosLoader loader = (PhotosLoader) grid.getAdapter();
        // The layout below needs the error footer, which exists once the loader reports
        // STATE_ERROR.
        Wait.until(() -> loader.state == PagedLoader.STATE_ERROR);
        // Layout creates the grid's child views; without it getChildAt(0) would return null.
        layout(grid);
        // With no items loaded, the grid's only child is the error footer that holds the retry
        // button.
        View retry = grid.getChildAt(0).findViewById(R.id.retry_button);

        // The folder is put back before retrying, so the second load finds both images.
        assertTrue(away.renameTo(album));
        retry.performClick();
        Wait.until(() -> loader.items.size() == 2 && loader.loadTask == null);
        assertEquals(2, grid.getAdapter().getCount());
    }

    /** The albums screen's list once loaded, laid out. */
    private static ListView albumList(Activity activity) {
        // Waits until the content frame's first child is a ListView, as it is once the albums have
        // loaded.
        ViewGroup content = activity.findViewById(android.R.id.content);
        Wait.until(() -> content.getChildAt(0) instanceof ListView);
        ListView list = (ListView) content.getChildAt(0);
        layout(list);
        return list;
    }

    private static void layout(View view) {
        // EXACTLY specs fix the size at 480x800 whatever the views ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void image(File file) throws Exception {
        // A 1280x960 bitmap filled with one opaque color and written as PNG, whatever the
        // extension; b.jpg holds PNG data too.
        Bitmap bitmap = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffd7a87e);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

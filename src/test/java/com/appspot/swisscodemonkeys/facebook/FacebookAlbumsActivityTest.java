package com.appspot.swisscodemonkeys.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.GraphRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import fbphotos.R;
import facebook.PhotosLoader;

/**
 * The Facebook photo picker on the local stand-in: the albums screen lists the sub-folders of the
 * folder named by the "facebook.photos.dir" property, and an album shows its images.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookAlbumsActivityTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File root = folder.getRoot();
        File holiday = new File(root, "Holiday");
        assertTrue(holiday.mkdir());
        assertTrue(new File(root, "Empty").mkdir());
        image(new File(holiday, "a.png"));
        image(new File(holiday, "b.jpg"));
        image(new File(root, "me.png"));
        System.setProperty(GraphRequest.FOLDER_PROPERTY, root.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty(GraphRequest.FOLDER_PROPERTY);
    }

    @Test
    public void albumsScreenListsTheFoldersWithImagesAndOpensOne() {
        FacebookAlbumsActivity activity = Robolectric.buildActivity(FacebookAlbumsActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        waitFor(() -> content.getChildAt(0) instanceof ListView);
        ListView list = (ListView) content.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // "Photos of You" first, then the one folder that has images; the empty one is left out.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Holiday", ((TextView) row.findViewById(R.id.album_name)).getText().toString());
        assertEquals("2", ((TextView) row.findViewById(R.id.count)).getText().toString());

        list.performItemClick(row, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FacebookPhotosActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/Holiday/photos", started.getStringExtra("id"));
        assertEquals("Holiday", started.getStringExtra("title"));

        // The album screen shows the album's two images.
        FacebookPhotosActivity photos = Robolectric.buildActivity(FacebookPhotosActivity.class, started).setup().get();
        GridView grid = photos.findViewById(R.id.gridView);
        assertNotNull(grid);
        PhotosLoader loader = (PhotosLoader) grid.getAdapter();
        waitFor(() -> loader.items.size() == 2 && loader.loadTask == null);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(loader.items.get(0).fullUrl.endsWith("Holiday/a.png"));
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void image(File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
    }
}

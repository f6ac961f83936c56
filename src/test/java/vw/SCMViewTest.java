package vw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common.AppLogger;

/** The banner slot of the gallery: with no ad configured or filled it stays empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SCMViewTest {

    @Test
    public void noAdLeavesTheSlotEmpty() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLogger.context = activity.getApplicationContext();
        FrameLayout slot = new FrameLayout(activity);
        activity.setContentView(slot);
        SCMView view = new SCMView(activity, null, 0);
        slot.addView(view);

        // The load runs on a background thread and posts its result back.
        for (int i = 0; i < 100 && SCMView.getLoadTask(view) != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(SCMView.providerConfigs.get("scmpconf"));
        assertEquals(null, SCMView.getLoadTask(view));
        assertEquals(0, view.getChildCount());
    }
}

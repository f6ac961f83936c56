/*
 * Exercises the SDK's install tracking. AppEventQueue.handleClick records each click in its click
 * store and event list, checkInstalls looks for the clicked package in the package manager, and
 * AppBrainJobService uploads the queued events. The upload test points requests at localhost with
 * Preconditions.hostOverride and runs VendorServer in a temporary folder. Its finally block clears
 * the override and stops the server even when an assertion fails.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.PackageInfo;

import app.core.Preconditions;
import app.core.PrefsManager;
import app.proto.AppEvent;
import app.proto.AppEventType;

import com.appbrain.AppBrainJobService;
import com.appspot.swisscodemonkeys.libbald.Wait;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vendor.VendorServer;

/**
 * A click on an advertised app is stored and queued as an event, a second click closes the first,
 * the install is found by the next check, and each click schedules the SDK's wake-up job, which
 * uploads the queued events when the system runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickTrackingTest {
    private static final String PKG = "com.example.advertised";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void clickIsTrackedUntilTheAppIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK prefs are opened before the queue is fetched. The last check shows the queue's
        // events are kept in those prefs.
        PrefsManager.INSTANCE.ensureInitialized();
        PrefsManager.INSTANCE.getSdkPrefs();
        AppEventQueue queue = AppEventQueue.getInstance();

        // Two clicks on one package keep a single tracked entry. The second click's utm content
        // replaces the first, and the status stays 0 (not installed).
        queue.handleClick(PKG, "utm1", "ctx1");
        queue.handleClick(PKG, "utm2", "ctx2");
        assertEquals(0, queue.clickStore.trackedInstalls.get(PKG).status);
        assertEquals("utm2", queue.clickStore.trackedInstalls.get(PKG).utmContent);
        assertNotNull(wakeupJob(app));

        // Not installed yet: checked again in 30 s.
        assertEquals(30000L, queue.clickStore.checkInstalls());
        // Adding a PackageInfo with the package name to the shadow package manager is enough for
        // the next check to set status to 1.
        PackageInfo installed = new PackageInfo();
        installed.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(installed);
        queue.clickStore.checkInstalls();
        assertEquals(1, queue.clickStore.trackedInstalls.get(PKG).status);

        // Only events for PKG are collected, so other packages' events in the shared queue stay
        // out of the comparison.
        List<AppEventType> types = new ArrayList<AppEventType>();
        for (AppEvent event : queue.events) {
            if (event.packageName.equals(PKG)) {
                types.add(event.getType());
            }
        }
        // The second click first cancels the first, giving CLICK, CANCELED_CLICK, CLICK, and then
        // the check adds INSTALL.
        assertEquals(Arrays.asList(AppEventType.CLICK, AppEventType.CANCELED_CLICK,
                AppEventType.CLICK, AppEventType.INSTALL), types);
        // The queue is kept in the SDK prefs.
        assertEquals(queue.events.size(),
                new BoundedEventList<AppEvent>("SendAppEvents", AppEvent.parser(), 32).size());
    }

    @Test
    public void queuedClickIsUploadedWhenTheSystemRunsTheJob() throws Exception {
        String pkg = "com.example.uploaded";
        Application app = RuntimeEnvironment.getApplication();
        AppEventQueue queue = AppEventQueue.getInstance();
        // hostOverride sends the SDK's requests to localhost, where VendorServer serves the ad
        // server's API path.
        Preconditions.hostOverride = "localhost";
        VendorServer adServer = VendorServer.start(folder.getRoot(), ServerConfigs.adServerApi.toString());
        try {
            queue.handleClick(pkg, "utm1", "ctx1");
            JobInfo job = wakeupJob(app);
            AppBrainJobService service = Robolectric.buildService(AppBrainJobService.class).create().get();

            // The parameters carry the pending job's id and extras. A true return from onStartJob
            // means the work continues after the call, so the test waits for the job to report it
            // has finished.
            assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(),
                    null, null, 0, false, false, false, null, null, null)));

            Wait.until(() -> shadowOf(service).getIsJobFinished());
            // Two things show the upload happened: the queue is empty, and a POST to action=ev has
            // a body that names the package.
            assertTrue(queue.events.isEmpty());
            boolean uploaded = false;
            for (VendorServer.Request post : adServer.received("POST", "/api/pb?action=ev")) {
                uploaded |= post.body.contains(pkg);
            }
            assertTrue(uploaded);
        } finally {
            Preconditions.hostOverride = null;
            adServer.stop();
        }
    }

    /** The pending job of the SDK's job service, or null. */
    private static JobInfo wakeupJob(Application app) {
        // Scans every pending job and returns the first whose service is AppBrainJobService.
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : jobs.getAllPendingJobs()) {
            if (job.getService().getClassName().equals(AppBrainJobService.class.getName())) {
                return job;
            }
        }
        return null;
    }
}

/*
 * Checks that BackgroundTask runs doInBackground on a thread other than the main one and delivers
 * the result to onPostExecute on the main looper's thread. The test waits on the task's future,
 * then drains the main looper so the delivery runs before it asserts.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackgroundTaskTest {

    @Test
    public void resultArrivesOnMainThreadAfterBackgroundWork() throws Exception {
        // Atomic references carry what the callbacks saw back to the test; doInBackground runs on
        // another thread.
        final AtomicReference<Thread> worker = new AtomicReference<Thread>();
        final AtomicReference<Thread> delivery = new AtomicReference<Thread>();
        final AtomicReference<String> delivered = new AtomicReference<String>();
        BackgroundTask<String, Void, String> task = new BackgroundTask<String, Void, String>() {
            @Override
            public String doInBackground(String... params) {
                worker.set(Thread.currentThread());
                return params[0] + "!";
            }

            @Override
            public void onPostExecute(String result) {
                delivery.set(Thread.currentThread());
                delivered.set(result);
            }
        };

        task.execute("done");
        // The five-second wait on the future ensures doInBackground has returned; without the idle
        // that follows, onPostExecute would not have run yet.
        task.future.get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("done!", delivered.get());
        assertSame(Looper.getMainLooper().getThread(), delivery.get());
        // The threads must differ, so the result cannot have been computed inline on the main
        // thread.
        assertNotSame(delivery.get(), worker.get());
    }
}

package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs posted tasks one at a time, in the order they were posted, on a background thread. With
 * waitForPrefs each task first waits until the SDK prefs are loaded (ActivityTracker,
 * SessionTracker).
 */
public class WorkQueue {
    public final boolean waitForPrefs;
    public final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "WorkQueue");
            thread.setDaemon(true);
            return thread;
        }
    });

    public WorkQueue(boolean waitForPrefs) {
        this.waitForPrefs = waitForPrefs;
    }

    public void post(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (waitForPrefs) {
                    // Blocks while the prefs are being loaded.
                    PrefsManager.INSTANCE.ensureInitialized();
                    PrefsManager.INSTANCE.getSdkPrefs();
                }
                task.run();
            }
        });
    }
}

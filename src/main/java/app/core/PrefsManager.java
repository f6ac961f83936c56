/*
 * Owns three lazily loaded preference stores and two queues of tasks held back until those stores
 * are loaded. The first ensureInitialized call moves the state from UNINITIALIZED to INITIALIZING
 * and runs InitRunnable on the background executor. InitRunnable loads the stores, marks the state
 * INITIALIZED and drains both queues. Until then, runWhenInitialized and postWhenInitialized park
 * tasks in the queues; afterwards enqueue refuses them and the callers run or post them directly.
 * Store getters block while loading is still in progress.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import app.common.AppLogger;

/**
 * Central place for managing SharedPreferences and queuing tasks until they are initialized.
 */
public final class PrefsManager {
    public static final PrefsManager INSTANCE = new PrefsManager();

    public final LazyPrefs sdkPrefs = new LazyPrefs("ab_sdk_pref");
    public final LazyPrefs internalPrefs = new LazyPrefs("ab_pref_int");
    public final LazyPrefs externalPrefs = new LazyPrefs("ab_pref_ext");
    public final AtomicReference<Exception> initError = new AtomicReference<Exception>();

    public final TaskQueue mainThreadQueue = new TaskQueue();
    public final TaskQueue backgroundQueue = new TaskQueue();

    /**
     * Volatile so that enqueue and LazyPrefs.get on other threads see the change InitRunnable
     * makes without taking the manager's lock.
     */
    public volatile InitState initState = InitState.UNINITIALIZED;

    /**
     * Synchronized so the check and the set happen together, which means two concurrent first
     * callers start only one InitRunnable. Calls return without doing anything while the state is
     * not UNINITIALIZED.
     */
    public final synchronized void ensureInitialized() {
        if (initState == InitState.UNINITIALIZED) {
            initState = InitState.INITIALIZING;
            BackgroundTask.executor.execute(new InitRunnable(this));
        }
    }

    /**
     * These getters go through LazyPrefs.get. They can block for up to a minute while loading, and
     * they return null if ensureInitialized has not been called yet.
     */
    public PreferenceStore getExternalPrefs() {
        return externalPrefs.get();
    }

    public PreferenceStore getInternalPrefs() {
        return internalPrefs.get();
    }

    public PreferenceStore getSdkPrefs() {
        return sdkPrefs.get();
    }

    /**
     * Runs the given task once the preferences are initialized. If they already
     * are, the task runs right away: on a background executor when called from
     * the main thread, otherwise on the calling thread.
     */
    public void runWhenInitialized(final Runnable r) {
        ensureInitialized();
        // False means the state is already INITIALIZED, so the task was not stored and has to run
        // now.
        if (!backgroundQueue.enqueue(r)) {
            if (DeviceUtil.isMainThread()) {
                BackgroundTask.executor.execute(r);
            } else {
                r.run();
            }
        }
    }

    /**
     * Runs the given task on the UI thread once the preferences are initialized.
     */
    public void postWhenInitialized(final Runnable r) {
        ensureInitialized();
        if (!mainThreadQueue.enqueue(r)) {
            // Queued tasks reach the main thread through the DrainQueueRunnable that InitRunnable
            // posts. A task posted here just after the switch can therefore run before queued
            // tasks still waiting for that drain.
            DeviceUtil.postToMain(r);
        }
    }

    /**
     * Holds tasks to be run once the preferences have been initialized.
     */
    public class TaskQueue {
        public final List<Runnable> tasks = new ArrayList<Runnable>();

        /**
         * Copying and clearing under the lock means each stored task is returned by exactly one
         * drain call and runs outside the lock.
         */
        public final synchronized List<Runnable> drain() {
            final List<Runnable> result = new ArrayList<Runnable>(tasks);
            tasks.clear();
            return result;
        }

        public final boolean enqueue(Runnable r) {
            synchronized (this) {
                // The state check and the add share drain's lock. A task added just before
                // InitRunnable marks the state INITIALIZED is already stored when the later drain
                // takes the lock, so it is not lost.
                if (getInitState(PrefsManager.this) == InitState.INITIALIZED) {
                    return false;
                }
                this.tasks.add(r);
            }
            return true;
        }
    }

    public enum InitState {
        UNINITIALIZED, INITIALIZING, INITIALIZED
    }

    class LazyPrefs {
        public final String name;
        public final CountDownLatch ready = new CountDownLatch(1);
        public volatile PreferenceStore prefs;

        public LazyPrefs(String name) {
            this.name = name;
        }

        public static void load(LazyPrefs lazyPrefs) {
            lazyPrefs.prefs = PreferenceStore.create(lazyPrefs.name, AppLogger.getContext());
            // prefs is assigned before the countDown, so a thread released from the latch in get
            // reads the loaded store.
            lazyPrefs.ready.countDown();
        }

        public final PreferenceStore get() {
            Preconditions.check();
            PreferenceStore result = prefs;
            // It waits only while the state is INITIALIZING. When the state is UNINITIALIZED it
            // returns null at once and does not start initialization.
            if (result == null && getInitState(PrefsManager.this) == InitState.INITIALIZING) {
                try {
                    // A timeout is turned into an InterruptedException, so a timeout and a real
                    // interruption both end in the same RuntimeException.
                    if (!ready.await(1, TimeUnit.MINUTES)) {
                        throw new InterruptedException();
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException("Timeout waiting for SharedPreferences to initialize.");
                }
                result = prefs;
            }
            return result;
        }
    }

    public static InitState getInitState(PrefsManager prefsManager) {
        return prefsManager.initState;
    }

    public static InitState setInitState(PrefsManager prefsManager, InitState initState) {
        prefsManager.initState = initState;
        return initState;
    }

    public static void commitPrefs(final SharedPreferences.Editor editor) {
        Preconditions.check();
        // apply writes to disk asynchronously so the UI thread is not blocked; other threads use
        // commit, which writes synchronously.
        if (DeviceUtil.isMainThread()) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static TaskQueue getBackgroundQueue(PrefsManager prefsManager) {
        return prefsManager.backgroundQueue;
    }

    public static LazyPrefs getInternalPrefsOf(PrefsManager prefsManager) {
        return prefsManager.sdkPrefs;
    }

    public static LazyPrefs getExternalPrefsOf(PrefsManager prefsManager) {
        return prefsManager.internalPrefs;
    }

    public static LazyPrefs getSdkPrefsOf(PrefsManager prefsManager) {
        return prefsManager.externalPrefs;
    }

    public static TaskQueue getMainThreadQueue(PrefsManager prefsManager) {
        return prefsManager.mainThreadQueue;
    }
}

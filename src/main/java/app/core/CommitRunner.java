/*
 * Clears the store's write-pending flag, then queues the store's write task on the shared
 * background executor.
 */
package app.core;

public class CommitRunner implements Runnable {
    public final PreferenceStore store;

    public CommitRunner(PreferenceStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        PreferenceStore.getWritePending(this.store).set(false);
        BackgroundTask.executor.execute(PreferenceStore.getWriteTask(this.store));
    }
}

package app.core;

/**
 * Runs the tasks that were waiting in the main-thread queue until the
 * preferences were initialized.
 */
public class DrainQueueRunnable implements Runnable {
	public final InitRunnable initTask;

	public DrainQueueRunnable(InitRunnable initTask) {
		this.initTask = initTask;
	}

	@Override
	public void run() {
		for (Runnable task : PrefsManager.getMainThreadQueue(initTask.manager).drain()) {
			task.run();
		}
	}
}

package app.core;

/**
 * A callback which gets executed when we know whether we can update or not.
 */
public class PostCheckRunnable implements Runnable {
	public final UpdateCheckTask task;
	
	public PostCheckRunnable(UpdateCheckTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		UpdateChecker.onCheckFinished(task.updateChecker);
	}
};

package app.core;

/**
 * Runs an update check for its checker, handing it a PostCheckRunnable that calls onCheckFinished
 * once the result is posted.
 */
public class UpdateCheckTask implements Runnable {
	public final UpdateChecker updateChecker;
	
	public UpdateCheckTask(UpdateChecker updateChecker) {
		this.updateChecker = updateChecker;
	}
	
	@Override
	public void run() {
		UpdateChecker.runUpdateCheck(updateChecker, new PostCheckRunnable(this));
	}
};

/*
 * Sends an AppEventQueue's queued events on a background thread. It then schedules the next wakeup
 * and runs a completion action on the result.
 */
package app.ads;

import app.core.BackgroundTask;

public class LoadTask extends BackgroundTask {
	public final AppEventQueue host;
	public final long delayMs;
	public final Runnable onDone;

	public LoadTask(AppEventQueue host, long targetDelay, Runnable onDone) {
		this.host = host;
		this.delayMs = targetDelay;
		this.onDone = onDone;
	}

	@Override
	public Object doInBackground(Object[] params) {
		return AppEventQueue.sendQueuedEvents(host);
	}

	@Override
	public void onPostExecute(Object result) {
		// The result is unboxed directly, so sendQueuedEvents has to return a non-null Boolean.
		Boolean success = (Boolean) result;
		long delay = delayMs;
		// Default to 7.5 minutes apart if we have a failure
		if (!success && (delay < 0 || delay > 450000)) {
			delay = 450000;
		}
		WakeupScheduler.scheduleInterval(delay);
		onDone.run();
	}
}

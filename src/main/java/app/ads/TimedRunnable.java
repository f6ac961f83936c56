/*
 * Runs the queue's install check, then passes the time it returns and the wrapped action to the
 * queue's postDelayed.
 */
package app.ads;

public class TimedRunnable implements Runnable {
	public final AppEventQueue host;
	public final Runnable action;

    public TimedRunnable(AppEventQueue host, Runnable action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public void run() {
        long currentTime = AppEventQueue.getClickStore(host).checkInstalls();
		AppEventQueue.postDelayed(host, currentTime, action);
    }
}

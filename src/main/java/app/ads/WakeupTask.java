package app.ads;

/**
 * The SDK's work on a wake-up (WakeupScheduler.scheduleWork): checks the tracked installs, then
 * sends the queued app events, which schedules the next wake-up.
 */
public class WakeupTask implements Runnable {
    @Override
    public void run() {
        new TimedRunnable(AppEventQueue.getInstance(), new Runnable() {
            @Override
            public void run() {
            }
        }).run();
    }
}

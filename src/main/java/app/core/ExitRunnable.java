/*
 * Ends the whole process with exit status 0 when run.
 */
package app.core;

public class ExitRunnable implements Runnable {

    public void run() {
        System.exit(0);
    }

    public ExitRunnable(CrashSettings.Callback callback) {
    }
}

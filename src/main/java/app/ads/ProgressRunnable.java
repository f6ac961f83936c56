/*
 * Runnable that, when run, reports its fixed progress value as a status string through
 * OfferwallHost.reportStatus for the callback's outer object.
 */
package app.ads;

/**
 * Runnable that reports progress to the host.
 */
public class ProgressRunnable implements Runnable {
    public final OfferwallHost.ProgressCallback host;
    public final int progress;

    public ProgressRunnable(OfferwallHost.ProgressCallback host, int progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public void run() {
        // For progress 40, the status text passed is "progress 40".
        OfferwallHost.reportStatus(host.outer, "progress " + progress);
    }
}

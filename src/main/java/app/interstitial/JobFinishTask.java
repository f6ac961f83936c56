/*
 * Runnable that ends a JobService job by calling jobFinished on the stored service. It does so
 * only when AppBrainJobService.a reports false for that service.
 */
package app.interstitial;

import android.app.job.JobParameters;

import com.appbrain.AppBrainJobService;

public class JobFinishTask implements Runnable {

    public final JobParameters params;
    public final AppBrainJobService service;

    public JobFinishTask(final AppBrainJobService service, final JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        if (!AppBrainJobService.a(service)) {
            // A wantsReschedule of false tells the system the job is done and should not be
            // retried.
            service.jobFinished(params, false);
        }
    }
}

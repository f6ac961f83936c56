// Stand-in for the ad SDK's own manifest job service (com.appbrain.AppBrainJobService): the app
// schedules it (app/ads/WakeupScheduler); it does no work of its own. a(service) (called by
// app/interstitial/JobFinishTask) tells whether the system has stopped the job.
package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class AppBrainJobService extends JobService {
    private boolean stopped;

    public static boolean a(AppBrainJobService service) {
        return service.stopped;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        stopped = true;
        return false;
    }
}

// Stand-in for the ad SDK's own manifest job service (com.appbrain.AppBrainJobService): the app
// schedules it (app/ads/WakeupScheduler); when the system runs it, it runs the SDK's wake-up work
// (install check and upload of the queued events, app/ads/AppEventQueue.runAsync) and reports the
// job finished afterwards (app/interstitial/JobFinishTask), unless the system has stopped it first;
// a(service) tells whether it has.
package com.appbrain;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.ads.AppEventQueue;
import app.interstitial.JobFinishTask;

public class AppBrainJobService extends JobService {
    private boolean stopped;

    public static boolean a(AppBrainJobService service) {
        return service.stopped;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        stopped = false;
        AppEventQueue.getInstance().runAsync(new JobFinishTask(this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        stopped = true;
        return false;
    }
}

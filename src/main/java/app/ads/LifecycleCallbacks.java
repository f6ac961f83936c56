/*
 * Application-wide lifecycle callbacks belonging to one LifecycleRegistry, which installs them in
 * registerCallbacks. Handled events reach the registry's three trackers, some directly and some as
 * tasks posted to their dispatcher or work queue. They also reach the listeners stored per
 * activity in listenersByActivity, and destroy drops that activity's entry.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;

/**
 * Forwards resume, pause and destroy to the listeners registered for that activity, and create,
 * resume, pause and stop to the SDK's trackers. Start and save-state are ignored.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
  public final LifecycleRegistry registry;

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Created and stopped reach activityTracker as tasks posted to its dispatcher, while
    // launchTracker is told directly within this call.
    registry.activityTracker.dispatcher.post(
        new ActivityBundleTask(registry.activityTracker, activity, savedInstanceState));
    registry.launchTracker.trackCreated(activity, savedInstanceState);
  }

  public LifecycleCallbacks(LifecycleRegistry registry) {
    this.registry = registry;
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
    registry.activityTracker.onActivityResumed(activity);
    registry.launchTracker.trackResumed(activity);
    registry.sessionTracker.workQueue.post(new SessionResumeTask(registry.sessionTracker, activity));
    // getListeners hands back a copy, so a listener that unregisters itself inside onResume does
    // not alter the set being iterated.
    for (LifecycleRegistry.LifecycleListener listener : LifecycleRegistry.getListeners(registry, activity)) {
      listener.onResume();
    }
  }

  @Override
  public void onActivityPaused(Activity activity) {
    registry.sessionTracker.workQueue.post(new SessionPauseTask(registry.sessionTracker, activity));
    for (LifecycleRegistry.LifecycleListener listener : LifecycleRegistry.getListeners(registry, activity)) {
      listener.onPause();
    }
  }

  @Override
  public void onActivityStopped(Activity activity) {
    registry.activityTracker.dispatcher.post(new ActivityOnlyTask(registry.activityTracker, activity));
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    // Removing the entry first means these listeners are called once and then forgotten, and a
    // listener that unregisters in onDestroy only touches sets still in the map. Null means
    // nothing was registered for this activity.
    Set<LifecycleRegistry.LifecycleListener> listeners = registry.listenersByActivity.remove(activity);
    if (listeners != null) {
      for (LifecycleRegistry.LifecycleListener listener : listeners) {
        listener.onDestroy();
      }
    }
  }
}

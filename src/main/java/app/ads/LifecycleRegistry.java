/*
 * Keeps a process-wide singleton holding the lifecycle listeners registered per activity, plus the
 * SDK's activity, launch and session trackers. hook creates the singleton and installs
 * LifecycleCallbacks on the Application. register and addListener fill listenersByActivity, which
 * those callbacks read on resume and pause and clear on destroy. unregister takes a listener out
 * of every activity's set.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleRegistry {
  public static LifecycleRegistry instance;
  /**
   * Activities are weak keys, so an entry also disappears once its activity is garbage-collected;
   * each value is a HashSet, so adding the same listener twice keeps one copy.
   */
  public WeakHashMap<Activity, Set<LifecycleListener>> listenersByActivity = new WeakHashMap<>();
  /** The SDK's trackers, which LifecycleCallbacks hands every activity of the app. */
  public final ActivityTracker activityTracker = new ActivityTracker();
  public final ActivityTracker2 launchTracker = new ActivityTracker2();
  public final SessionTracker sessionTracker = new SessionTracker();

  /**
   * Returns an empty list for an activity with no entry, otherwise a snapshot copy that callers
   * can iterate while the set changes.
   */
  public static Iterable<LifecycleListener> getListeners(LifecycleRegistry helper, final Activity activity) {
    Set<LifecycleListener> lifecycleListeners = helper.listenersByActivity.get(activity);
    return lifecycleListeners == null ? Collections.<LifecycleListener>emptyList() : new ArrayList<>(lifecycleListeners);
  }

  public static void unregister(LifecycleListener listener) {
    // Before hook has run there are no registrations to remove.
    if (instance == null) {
      return;
    }
    // The listener leaves every activity's set; sets left empty stay in the map.
    for (Set<LifecycleListener> listeners : instance.listenersByActivity.values()) {
      listeners.remove(listener);
    }
  }

  /**
   * Creates the singleton and hooks the application's callbacks, once: at the SDK's setup, or for
   * the first listener registered before it.
   */
  public static LifecycleRegistry hook(Application application) {
    if (instance == null) {
      instance = new LifecycleRegistry();
      instance.registerCallbacks(application);
    }
    return instance;
  }

  /**
   * A null activity only logs a warning. Returns the listener it was given.
   */
  public static LifecycleListener register(Activity activity, LifecycleListener listener) {
    if (activity == null) {
      Log.println(Log.WARN, "AppBrain", "Activity not found from Context, couldn't register lifecycle listener. Mediated ads may not work optimally.");
    } else {
      hook(activity.getApplication()).addListener(activity, listener);
    }
    return listener;
  }

  public final void addListener(Activity activity, LifecycleListener listener) {
    // From API 17, a listener for an already destroyed activity is not stored, since
    // onActivityDestroyed has passed and would never remove its entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
      return;
    }
    Set<LifecycleListener> lifecycleListeners = listenersByActivity.get(activity);
    if (lifecycleListeners == null) {
      lifecycleListeners = new HashSet<>();
      listenersByActivity.put(activity, lifecycleListeners);
    }
    lifecycleListeners.add(listener);
  }

  @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
  public final void registerCallbacks(Application application) {
    // Each call installs a new LifecycleCallbacks; hook calls it only when it creates the
    // singleton.
    application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
  }

  public interface LifecycleListener {
    void onResume();

    void onPause();

    void onDestroy();
  }
}

package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.core.PrefsManager;
import app.proto.InterstitialEvent;

/** Tracks when activities are launched or get to the foreground. */
public class ActivityTracker2 {
  /**
   * Foreground state of the last resumed activity; it starts false, so a first non-foreground
   * resume is tracked. A "foreground activity" here is one of the SDK's own
   * (SystemUtils.isOwnActivity), such as its interstitial.
   */
  public boolean foreground;

  static class ActivityNameFilter implements InterstitialEvents.EventFilter {
    public final boolean expectedForeground;
    public final String activityName;

    public ActivityNameFilter(
        Activity activity, boolean foreground,
        @SuppressWarnings("unused") ActivityStartNotifier notifier) {
      this.activityName = activity.getClass().getName();
      this.expectedForeground = foreground;
    }

    @Override
    public boolean accept(InterstitialEvent event) {
      // Events with any other payload case are read through DEFAULT_INSTANCE, so they compare
      // against its default fields.
      final boolean foreground = (event.conditionCase == 7
          ? (InterstitialEvent.ActivityEvent) event.condition
          : InterstitialEvent.ActivityEvent.DEFAULT_INSTANCE).foreground;
      if (expectedForeground != foreground) {
        return false;
      }
      final String name = (event.conditionCase == 7
          ? (InterstitialEvent.ActivityEvent) event.condition
          : InterstitialEvent.ActivityEvent.DEFAULT_INSTANCE).activityName;
      // The event's name is used as a regular expression that must match this activity's whole
      // class name.
      return activityName.matches(name);
    }
  }

  /**
   * Schedules a start notification for an activity created without saved state
   * that is not a foreground activity.
   * @param activity  The activity that was created.
   * @param bundle  The saved instance state, or {@code null}.
   */
  public void trackCreated(final Activity activity, final Bundle bundle) {
    // Recreation from saved state is not reported as a launch.
    if (bundle != null) {
      return;
    }
    if (SystemUtils.isOwnActivity(activity)) {
      return;
    }
    PrefsManager.INSTANCE.runWhenInitialized(new ActivityStartNotifier(this, activity));
  }

  /**
   * Schedules a start notification when neither this activity nor the previously
   * resumed one is a foreground activity, then remembers this activity's state.
   */
  public void trackResumed(final Activity activity) {
    final boolean fg = SystemUtils.isOwnActivity(activity);
    // Example: a foreground activity followed by a plain one schedules nothing, while two plain
    // ones in a row schedule one notification.
    if (!fg && !foreground) {
      PrefsManager.INSTANCE.runWhenInitialized(new ActivityStartNotifierAlt(this, activity));
    }
    // Updated on every resume, so the next call compares against this activity.
    foreground = fg;
  }
}

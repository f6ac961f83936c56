/*
 * Detects when the app returns after all of its tracked activities were stopped, and offers a
 * user-comeback interstitial based on the time spent away. onActivityStop writes the wall-clock
 * stop time to the default preferences once no started activity remains. onActivityStart turns
 * that stamp into a background duration, clears the stamp and hands the duration to
 * ComebackCondition. onActivityCreate without saved state also clears the stamp, so a fresh launch
 * is not measured as a return.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;

import app.core.PreferenceStore;
import app.core.PrefsManager;
import app.core.SharedPrefsEditor;
import app.core.WorkQueue;

import app.proto.InterstitialEvent;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks activity starts/stops to show ads on start.
 */
public class ActivityTracker {
  public final WorkQueue dispatcher = new WorkQueue(true);

  /**
   * Activities that were started but not yet stopped; the stamp is written only when this set
   * becomes empty.
   */
  public final Set<Activity> activities = new HashSet<Activity>();

  public final void clearTimestamp() {
    PreferenceStore storage = PrefsStore.Holder.INSTANCE.getDefaultPrefs();
    long timestamp = storage.getLong("usrcmbtr_timestamp", 0);
    if (timestamp != 0) {
      PrefsManager.commitPrefs(new SharedPrefsEditor(storage)
          .remove("usrcmbtr_timestamp"));
    }
  }

  public final void onActivityStart(Activity activity, boolean isOwnActivity) {
    PreferenceStore storage = PrefsStore.Holder.INSTANCE.getDefaultPrefs();
    long timestamp = storage.getLong("usrcmbtr_timestamp", 0);
    long inBackground = 0;
    if (timestamp != 0) {
      // For example, a stamp of 1,000,000 and a start at 1,012,000 give 12,000 ms in the
      // background; with no stamp the value stays 0, which ComebackCondition always rejects.
      inBackground = System.currentTimeMillis() - timestamp;
    }
    activities.add(activity);
    clearTimestamp();
    if (!isOwnActivity) {
      final InterstitialEvents events = InterstitialEvents.instance();
      events.maybeShow(activity, InterstitialEvent.Type.USER_COMEBACK,
          new ComebackCondition(ActivityTracker.this, inBackground));
    }
  }

  public final void onActivityStop(Activity activity) {
    activities.remove(activity);
    if (activities.isEmpty()) {
      PreferenceStore storage = PrefsStore.Holder.INSTANCE.getDefaultPrefs();
      long timestamp = storage.getLong("usrcmbtr_timestamp", 0);
      // Only the first stop after the set empties is stamped, so a later stop cannot shorten the
      // measured absence.
      if (timestamp == 0) {
        PrefsManager.commitPrefs(new SharedPrefsEditor(storage)
            .putLong("usrcmbtr_timestamp",
                System.currentTimeMillis()));
      }
    }
  }

  public final void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      clearTimestamp();
    }
  }

  public void onActivityResumed(Activity activity) {
    final boolean isOwnActivity = SystemUtils.isOwnActivity(activity);
    // The own-activity check is made here, and its result travels with the task posted on the
    // dispatcher queue.
    dispatcher.post(new ActivityFlagTask(
        ActivityTracker.this, activity, isOwnActivity));
  }
}

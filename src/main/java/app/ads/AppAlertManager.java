package app.ads;

import android.content.SharedPreferences;

import app.core.PrefsManager;
import app.proto.AppAlert;

import java.util.LinkedHashSet;

/** Manages app alerts to keep track of which have been discarded or are currently being shown. */
public final class AppAlertManager {
  public static AppAlert currentAlert;
  public static AppAlertFilters.Filter currentFilter;
  /**
   * Null until loaded from prefs. Insertion order is kept, so the oldest ids are the ones dropped.
   */
  public static LinkedHashSet<Integer> discardedIds;

  public static void discard(AppAlert alert, boolean requestedByUser) {
    loadDiscardedIds();
    // An already-discarded id is not stored or timestamped again, but currentAlert is still
    // cleared below.
    if (!discardedIds.contains(alert.id)) {
      SharedPreferences.Editor editor = PrefsStore.Holder.INSTANCE.getDefaultPrefs().edit();
      // && binds tighter than ||. The id is stored when the alert can't show again, or when the
      // user acted on a discardOnAction alert. Otherwise only the discard time is saved.
      if (!alert.canShowAgain() || requestedByUser && alert.discardOnAction) {
        // Add the current alert id. Persist the last 100 ids.
        int id = alert.id;
        loadDiscardedIds();
        discardedIds.add(id);
        StringBuilder builder = new StringBuilder();
        // With 105 ids, skip is 5 and only the newest 100 are written; the in-memory set keeps all
        // 105.
        int skip = discardedIds.size() - 100;
        int index = 0;
        for (Integer storedId : discardedIds) {
          if (index >= skip) {
            if (builder.length() > 0) {
              builder.append(',');
            }
            builder.append(storedId);
          }
          index++;
        }

        editor.putString("discarded_app_alert_ids", builder.toString());
      }
      editor.putLong("last_app_alert_discard", System.currentTimeMillis());
      PrefsManager.commitPrefs(editor);
    }

    // Note: this might not be the current alert if it has been discarded some other way.
    AppAlert current = currentAlert;
    if (current != null && current.id == alert.id) {
      currentAlert = null;
    }
  }

  public static void loadDiscardedIds() {
    if (discardedIds == null) {
      discardedIds = new LinkedHashSet<>();
      String ids = PrefsStore.Holder.INSTANCE.getDefaultPrefs().getString("discarded_app_alert_ids", "");
      // An empty pref splits into one empty string, which fails to parse and is skipped like any
      // malformed entry.
      for (String id : ids.split(",")) {
        try {
          discardedIds.add(Integer.parseInt(id));
        } catch (NumberFormatException ignore) {
        }
      }
    }
  }

  public static boolean isDiscarded(AppAlert alert) {
    loadDiscardedIds();
    return discardedIds.contains(alert.id);
  }
}

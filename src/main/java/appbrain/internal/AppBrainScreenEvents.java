/*
 * Hands out integer ids for interstitial listeners, then passes the registration and later screen
 * events to background tasks keyed by that id. A null listener gets -1, and fire ignores that id.
 */
package appbrain.internal;

import android.util.SparseArray;

import cmn.TaskRunner;

import com.appbrain.InterstitialListener;

import java.util.concurrent.atomic.AtomicInteger;

public class AppBrainScreenEvents {
  private static final AtomicInteger nextId = new AtomicInteger();
  final static SparseArray listeners = new SparseArray();
  static final String TAG = AppBrainScreenEvents.class.getSimpleName();

  public static int register(InterstitialListener listener) {
    int id = -1;
    if (listener != null) {
      // The loop repeats only when the counter wraps round to -1 after overflow.
      while (id == -1) {
        // -1 means "no listener", so it is never handed out as an id.
        id = nextId.incrementAndGet();
      }
      TaskRunner.runInBackground(new RegisterListenerTask(id, listener));
    }
    return id;
  }

  public static void fire(int id, AppBrainScreenEvents$EventType eventType) {
    if (id != -1) {
      TaskRunner.runInBackground(new ScreenEventTask(eventType, id));
    }
  }
}

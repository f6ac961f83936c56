/*
 * Queues app events such as clicks and URL checks in a synchronized BoundedEventList and sends
 * them to the server one by one. createAndQueueEvent builds each event, logs it and adds it;
 * sendQueuedEvents sends a snapshot and removes each event that got a response. handleClick uses
 * clickStore's tracked installs to drop clicks for packages with status 1 or 2, turns an earlier
 * pending click into a cancelled-click event, then reports and records the new click; most entry
 * points then call WakeupScheduler.scheduleInterval(0L).
 */
package app.ads;

import android.os.SystemClock;

import app.core.PrefsManager;
import app.notification.log.proto.EventType;
import app.notification.log.proto.LogRecord;
import app.proto.AppEvent;
import app.proto.AppEventResponse;
import app.proto.AppEventType;
import app.proto.ClickRecord;
import app.common.AppLogger;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class that deals with creating and sending events like click events.
 */
public class AppEventQueue {
  public static final String TAG = "Hc";
  /**
   * Wrapped with synchronizedList so single adds and removes from different threads don't
   * interleave; sendQueuedEvents also locks the queue for a whole pass.
   */
  public final List<AppEvent> events =
      Collections.synchronizedList(
          new BoundedEventList<AppEvent>("SendAppEvents", AppEvent.parser(), 32));
  public final InstallTracker clickStore = new EventForwarder(this);

  private AppEventQueue() {
  }

  public final void createAndQueueEvent(String pkg, AppEventType type, String utmContent,
      String context, boolean deferredFinalCheck) {
    AppEvent.Builder event = AppEvent.newBuilder();
    event.setPackage(pkg);
    event.setType(type);
    long elapsedRealtime = SystemClock.elapsedRealtime();
    event.setElapsedRealtime(elapsedRealtime);
    long now = System.currentTimeMillis();
    event.setTime(now);
    event.setUtmContent(utmContent);
    event.setContext(context);
    // The deferred flag is set only on FINAL_CHECK events, and only when the caller asks for it.
    if (type == AppEventType.FINAL_CHECK && deferredFinalCheck) {
      event.setDeferred(true);
    }
    AppEvent e = event.build();
    EventLog.LogEvent log = EventLog.newEvent(EventType.SDK_EVENT, "event_create");
    LogRecord.Builder logBuilder = log.builder;
    // The log event may have no builder; it is still sent, just without the app event attached.
    if (logBuilder != null) {
      logBuilder.setAppEvent(e);
    }
    log.send();
    events.add(e);
  }

  /** Tries to send all the queued events. */
  public final boolean sendQueuedEvents() {
    synchronized (AppEventQueue.this) {
      // Iterates over a copy, so removing sent events and adds from other threads do not disturb
      // the loop.
      for (AppEvent e : events.toArray(new AppEvent[0])) {
        AppEventResponse response;
        try {
          response = ConfigStore.getInstance().loadEv(e);
        } catch (Exception ex) {
          // An exception ends the pass and leaves this and every later event queued; a null
          // response keeps only that event queued and moves on.
          return false;
        }
        if (response != null) {
          events.remove(e);
        } else {
          AppLogger.log("Empty response saving SendAppEvent");
        }
      }
    }
    return true;
  }

  public final void postDelayed(final long delay, final Runnable r) {
    new LoadTask(this, delay, r).execute(new Void[0]);
  }

  /**
   * Runs the install check and then the send pass once the prefs are ready, off the main thread;
   * the given runnable runs after the send.
   */
  public void runAsync(final Runnable runnable) {
    TimedRunnable task = new TimedRunnable(this, runnable);
    PrefsManager.INSTANCE.runWhenInitialized(task);
  }

  /**
   * Records a click for the given package.
   *
   * @param pkg package name of the clicked app
   * @param utmContent campaign content of the click
   * @param context additional context
   */
  public void handleClick(String pkg, String utmContent, String context) {
    InstallTracker tracker = clickStore;
    ClickRecord clickEvent = tracker.trackedInstalls.get(pkg);
    // A package with status 1 or 2 gets no new click: the click is dropped with an ignore_click
    // log entry, though a wakeup is still scheduled.
    if (clickEvent != null
        && (clickEvent.status == 1 || clickEvent.status == 2)) {
      EventLog.LogEvent log = EventLog.newEvent(EventType.SDK_EVENT, "ignore_click");
      log.addMessage("app already installed: " + pkg + ", " + utmContent + ", " + context);
      log.send();
      WakeupScheduler.scheduleInterval(0L);
      return;
    }
    if (clickEvent != null && clickEvent.status == 0) {
      long now = System.currentTimeMillis();
      long startTime = clickEvent.clickTime;
      // A still-pending earlier click becomes CANCELED_CLICK timed at that click: clicked at 1000
      // with now 4000 gives time 1000 and duration 3000. If the clock went backwards, duration is
      // 0 and the current time is kept.
      long duration = now - startTime;
      if (duration < 0) {
        duration = 0;
      } else {
        now = startTime;
      }
      tracker.recordEvent(
              pkg, AppEventType.CANCELED_CLICK, clickEvent.utmContent, now, duration, false);
    }
    tracker.reportEvent(pkg, AppEventType.CLICK, utmContent, context, false);
    Map<String, ClickRecord> clicks = tracker.trackedInstalls;
    ClickRecord.Builder record = ClickRecord.newBuilder();
    record.setClickTime(System.currentTimeMillis());
    record.setStatus(0);
    record.setUtmContent(utmContent);
    record.setContext(context);
    // Replaces any earlier record for this package with a fresh pending click of status 0.
    clicks.put(pkg, record.build());
    WakeupScheduler.scheduleInterval(0L);
  }

  public static InstallTracker getClickStore(AppEventQueue queue) {
    return queue.clickStore;
  }

  public static void postDelayed(AppEventQueue queue, long delay, Runnable runnable) {
    queue.postDelayed(delay, runnable);
  }

  public static void createAndQueueEvent(AppEventQueue queue, String pkg, AppEventType type,
      String utmContent, String context, boolean deferredFinalCheck) {
    queue.createAndQueueEvent(pkg, type, utmContent, context, deferredFinalCheck);
  }

  public static boolean sendQueuedEvents(AppEventQueue queue) {
    return queue.sendQueuedEvents();
  }

  /** Queues an invalid URL event. */
  public void onInvalidUrl(String pkg, String utmContent, String context) {
    createAndQueueEvent(pkg, AppEventType.INVALID_URL, utmContent, context, false);
    WakeupScheduler.scheduleInterval(0L);
  }

  /** Queues a valid URL event. */
  public void onValidUrl(String pkg, String utmContent, String context) {
    createAndQueueEvent(pkg, AppEventType.VALID_URL, utmContent, context, false);
    WakeupScheduler.scheduleInterval(0L);
  }

  /**
   * The holder class is initialized on first call, so the single instance is created lazily and
   * only once.
   */
  public static AppEventQueue getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static class SingletonHolder {
    public static final AppEventQueue INSTANCE = new AppEventQueue();
  }

}

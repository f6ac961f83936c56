/*
 * Keeps a process-wide list of mediation events in memory, mirrored by event id into a private
 * SharedPreferences file. startEvent creates an event, and each mark or record method finds it by
 * id, updates its builder or state and passes it to persistEvent. persistEvent stores only events
 * in SEND_SOON or SEND_NOW and starts sendEvents for SEND_NOW. sendEvents gathers due events for a
 * SendEventsTask, and the sending and sendPending flags keep one send in flight, with removeSent
 * starting a queued one. Memory and storage are capped at 256 events.
 */
package appbrain.internal.mediation;

import android.content.Context;
import android.content.SharedPreferences;

import appbrain.internal.EventSender;

import cmn.Debug;

import com.appbrain.AdId;
import com.zalnonex.mediation.proto.MediationEventBatch;
import com.zalnonex.mediation.proto.MediationEventBatchBuilder;
import com.zalnonex.mediation.proto.MediationSdkProto$MediatedAdResult;
import com.google.protobuf.ByteString;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import scm.UserReadableException;
import scm.proto.PromotedAppsProto$AdId;
import scm.proto.PromotedAppsProto$AdId$AdIdType;

/**
 * Manages sending mediation events to the server. Provides methods to update
 * events and keeps pending events in shared preferences until they are sent.
 */
public class MediationEventsService {
  static final String TAG = MediationEventsService.class.getSimpleName();

  private static MediationEventsService instance;

  final EventSender sender;
  private final List<MediationEvent> events = new ArrayList<MediationEvent>();
  private final SharedPreferences prefs = cmn.AppContext.get().getSharedPreferences(
      "ab_mediation_evs", Context.MODE_PRIVATE);

  private boolean sending;
  private boolean sendPending;

  private MediationEventsService() {
    sender = EventSender.getInstance();
  }

  /**
   * Created lazily under the class lock; loadEvents runs once, restoring stored events and sending
   * any that are due.
   */
  public static synchronized MediationEventsService getInstance() {
    if (instance == null) {
      instance = new MediationEventsService();
      instance.loadEvents();
    }
    return instance;
  }

  private void persistEvent(MediationEvent event) {
    if (Debug.isEnabled()) {
      StackTraceElement[] trace = Thread.currentThread().getStackTrace();
      new StringBuilder().append(trace[3]).append("\n")
          .append(MediationEvent.class.getSimpleName()).append(": ")
          .append(event.id).append(", ")
          .append(event.state).append(", ")
          .append(event.builder.build());
    }
    // Events in other states, such as LOADED, are not written, so after a restart only events
    // marked for sending come back.
    if (event.state == MediationEventsService$EventState.SEND_SOON
        || event.state == MediationEventsService$EventState.SEND_NOW) {
      String eventEncoded = event.encode();
      if (eventEncoded != null) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(event.id, eventEncoded);
        editor.apply();
      }
      if (event.state == MediationEventsService$EventState.SEND_NOW) {
        sendEvents();
      }
    }
  }

  /**
   * Clears the sending flag, removes the sent ids from storage and memory, and also drops expired
   * events; a send requested meanwhile runs now.
   */
  private synchronized void removeSent(Set<String> ids) {
    sending = false;
    SharedPreferences.Editor editor = prefs.edit();
    for (String id : ids) {
      editor.remove(id);
    }
    editor.apply();
    for (Iterator<MediationEvent> it = events.iterator();
        it.hasNext();) {
      MediationEvent event = it.next();
      if (event.isExpired() || ids.contains(event.id)) {
        it.remove();
      }
    }
    if (sendPending) {
      sendPending = false;
      sendEvents();
    }
  }

  /**
   * Empties the given list in batches of up to 32, e.g. 70 events become 32, 32 and 6. A batch
   * whose send throws IOException or UserReadableException is left out of the returned ids, so its
   * events stay stored.
   */
  private static Set<String> sendBatches(EventSender sender,
      List<MediationEvent> events) {
    Set<String> ids = new HashSet<String>();
    while (events.size() > 0) {
      MediationEventBatchBuilder eventsProto = MediationEventBatch.newBuilder();
      List<String> batchIds = new ArrayList<String>();
      // Batch up events
      int size = Math.min(events.size(), 32);
      for (int i = 0; i < size; i++) {
        MediationEvent event = events.remove(0);
        eventsProto.addEvent(event.builder);
        batchIds.add(event.id);
      }
      try {
        sender.send((MediationEventBatch) eventsProto.build());
        ids.addAll(batchIds);
      } catch (IOException e) {
      } catch (UserReadableException e) {
      }
    }
    return ids;
  }

  /**
   * Undecodable or expired entries are deleted from storage. The getAll values are cast to String,
   * so every stored value must be a string.
   */
  private synchronized void loadEvents() {
    // Populate events from SharedPreferences
    SharedPreferences.Editor toRemove = prefs.edit();
    for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
      MediationEvent event = MediationEvent.decode(
          entry.getKey(), (String) entry.getValue());
      if (event == null || event.isExpired()) {
        toRemove.remove(entry.getKey());
      } else {
        events.add(event);
      }
    }
    // Make sure we're not storing too many events.
    Collections.sort(events);
    int maxEvents = 256;
    if (events.size() > maxEvents) {
      List<MediationEvent> toDrop = events.subList(
          0, events.size() - maxEvents);
      for (MediationEvent event : toDrop) {
        toRemove.remove(event.id);
      }
      toDrop.clear();
    }
    toRemove.apply();
    sendEvents();
  }

  /**
   * Not synchronized itself; every caller in this class holds the lock.
   */
  private void sendEvents() {
    if (sending) {
      sendPending = true;
      return;
    }
    boolean has = false;
    List<MediationEvent> eventsToSend = new ArrayList<MediationEvent>();
    for (MediationEvent event : events) {
      // SEND_NOW events always go; SEND_SOON events go only when older than 1 hour for
      // INTERSTITIAL or 4 hours for other types, so a banner event aged 2 hours waits.
      if (event.state != MediationEventsService$EventState.SEND_NOW) {
        if (event.state != MediationEventsService$EventState.SEND_SOON) {
          continue;
        }
        PromotedAppsProto$AdId$AdIdType adIdType =
            PromotedAppsProto$AdId$AdIdType.forNumber(event.builder.getAdId().type);
        if (adIdType == null) {
          // An unknown type number is treated as INTERSTITIAL and gets the shorter one-hour delay.
          adIdType = PromotedAppsProto$AdId$AdIdType.INTERSTITIAL;
        }
        if (event.getAge() <= TimeUnit.HOURS.toMillis(
            adIdType == PromotedAppsProto$AdId$AdIdType.INTERSTITIAL ? 1 : 4)) {
          continue;
        }
      }
      has = true;
      eventsToSend.add(event);
    }
    if (has) {
      sending = true;
      new SendEventsTask(this, eventsToSend).execute(new Void[0]);
    }
  }

  /**
   * Searches from the newest entry; a null result makes every caller silently do nothing.
   */
  private MediationEvent findEvent(String id) {
    for (int i = events.size() - 1; i >= 0; i--) {
      if (events.get(i).id.equals(id)) {
        return events.get(i);
      }
    }
    return null;
  }

  synchronized final String startEvent(AdId adId,
      PromotedAppsProto$AdId$AdIdType adIdType) {
    PromotedAppsProto$AdId adIdProto = MediationUtils.toAdIdProto(
        adId, adIdType);
    if (adIdProto == null) {
      return null;
    }
    // At exactly 256 events the one at index 0 is dropped, along with its stored copy, before the
    // new one is added.
    if (events.size() == 256) {
      MediationEvent event = events.remove(0);
      prefs.edit().remove(event.id).apply();
    }
    MediationEvent event = MediationEvent.create(adIdProto);
    events.add(event);
    persistEvent(event);
    return event.id;
  }

  synchronized final void sendNow(String eventId) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      event.state = MediationEventsService$EventState.SEND_NOW;
      persistEvent(event);
    }
  }

  synchronized final void markLoaded(String eventId,
      ByteString serverParams) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      // LOADED is not a state persistEvent stores, so this result stays in memory until a later
      // state change.
      event.state = MediationEventsService$EventState.LOADED;
      event.addResult(serverParams, MediationSdkProto$MediatedAdResult.LOADED);
      persistEvent(event);
    }
  }

  synchronized final void markFailed(String eventId,
      ByteString serverParams, MediationError error) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      // Adds the failure result without changing state, so the event is sent later with the rest
      // of its results.
      event.addResult(serverParams, error.adResult);
      persistEvent(event);
    }
  }

  synchronized final void setRequestParams(String eventId,
      String requestParams) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      event.builder.setRequestParams(requestParams);
      persistEvent(event);
    }
  }

  public synchronized final void markSendSoon(String eventId) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      // Load time is now minus start, in milliseconds, narrowed to int.
      event.builder.setLoadTimeMillis((int)
          (System.currentTimeMillis()
              - event.builder.getStartTimeMillis()));
      event.state = MediationEventsService$EventState.SEND_SOON;
      persistEvent(event);
    }
  }

  synchronized final void markShown(String eventId,
      ByteString serverParams) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      event.addResult(serverParams, MediationSdkProto$MediatedAdResult.SHOWN);
      persistEvent(event);
    }
  }

  public synchronized final void markError(String eventId,
      ByteString serverParams, MediationError errorCode) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      event.addResult(serverParams, errorCode.adResult);
      // An error forces SEND_NOW, so persistEvent stores it and starts a send right away.
      event.state = MediationEventsService$EventState.SEND_NOW;
      persistEvent(event);
    }
  }

  synchronized final void recordDuration(String eventId) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      // Time to show is measured from the end of loading, i.e. start plus load time.
      long started = event.builder.getStartTimeMillis()
          + event.builder.getLoadTimeMillis();
      event.builder.setTimeToShowMillis(
          (int) (System.currentTimeMillis() - started));
      persistEvent(event);
    }
  }

  synchronized final void markTimeout(String eventId,
      ByteString serverParams) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      event.addResult(serverParams, MediationSdkProto$MediatedAdResult.TIMEOUT);
      persistEvent(event);
    }
  }

  public synchronized final void recordShowDuration(String eventId) {
    MediationEvent event = findEvent(eventId);
    if (event != null) {
      long started =
          event.builder.getStartTimeMillis()
              + event.builder.getLoadTimeMillis();
      // Integer division truncates to whole seconds, e.g. 10,900 ms since the end of loading gives
      // 10; SEND_NOW then sends the event.
      event.builder.setShowDurationSeconds(
          (int) ((System.currentTimeMillis() - started) / 1000));
      event.state = MediationEventsService$EventState.SEND_NOW;
      persistEvent(event);
    }
  }
}

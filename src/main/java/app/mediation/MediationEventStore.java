/*
 * Records one event per mediated ad request, keeps at most 256 of them in memory, persists those
 * marked for sending in the "ab_mediation_evs" preferences, and uploads them. addEvent returns an
 * id; the record and mark methods use it to set an event's outcome, latency, ad unit id or state,
 * and each then calls saveEvent. saveEvent writes only SEND_SOON and SEND_NOW events, and starts
 * flushEvents for SEND_NOW. flushEvents hands snapshots of the due events to a SendEventsTask,
 * which posts them through sendBatches and reports back through removeSent and onSendComplete. The
 * flushing and flushPending flags keep one upload running at a time and rerun a flush that was
 * requested in the meantime.
 */
package app.mediation;

import android.content.SharedPreferences;
import android.util.Base64;

import app.ads.ApiClient;
import app.common.AppLogger;
import app.core.Preconditions;
import app.interstitial.AdId;
import app.notification.proto.mediation.AdIdProto;
import app.notification.proto.mediation.EventBatch;
import app.notification.proto.mediation.EventRecord;
import app.notification.proto.mediation.EventResult;
import app.remote.RequestException;

import com.zalnonex.mediation.proto.MediationSdkProto$MediatedAdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationEventStore {
    public static final String TAG = MediationEventStore.class.getSimpleName();

    public static MediationEventStore instance;

    public final List<StoredEvent> events = new ArrayList<StoredEvent>();

    public final SharedPreferences prefs;
    public final ApiClient networkClient;

    public boolean flushing;
    public boolean flushPending;

    /**
     * Synchronized so only one store is built; init then runs once, reloading stored events and
     * trying to send any that are due.
     */
    public static synchronized MediationEventStore getInstance() {
        if (instance == null) {
            instance = new MediationEventStore();
            instance.init();
        }
        return instance;
    }

    public MediationEventStore() {
        prefs = AppLogger.getContext().getSharedPreferences("ab_mediation_evs", 0);
        networkClient = ApiClient.getInstance();
    }

    public final synchronized void init() {
        loadPersisted();
        flushEvents();
    }

    public synchronized String addEvent(AdId request, AdIdProto.AdType format) {
        AdIdProto formatRequest = MediationAdapters.convertToProto(request, format);
        if (formatRequest == null)
            return null;

        // The list never exceeds 256: loadPersisted trims to that size, and each add at the limit
        // first drops the oldest event at index 0 along with its stored key.
        if (events.size() == 256) {
            StoredEvent removed = events.remove(0);
            prefs.edit().remove(removed.id).apply();
        }

        // The id is the creation time in milliseconds, an underscore and a random int in hex, for
        // example "5000_1a2f"; callers keep it to address this event later.
        StoredEvent event = StoredEvent.create(formatRequest);
        events.add(event);
        // A new event is LOADING, so saveEvent writes nothing yet; the event lives only in memory
        // until it reaches a send state.
        saveEvent(event);
        return event.id;
    }

    public synchronized void recordShown(String eventId, com.google.protobuf.ByteString details) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        // Replaces any earlier result but leaves the state alone, so the event is written out only
        // if it is already in a send state.
        event.setOutcome(details, MediationSdkProto$MediatedAdResult.SHOWN);
        saveEvent(event);
    }

    public synchronized void recordResult(String eventId, com.google.protobuf.ByteString details, MediationError error) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        // Each MediationError carries its result status; for example, NO_FILL records the NO_FILL
        // result.
        event.setOutcome(details, error.status);
        saveEvent(event);
    }

    public synchronized void recordResultAndSend(String eventId, com.google.protobuf.ByteString details, MediationError error) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        event.setOutcome(details, error.status);
        // SEND_NOW makes saveEvent persist the event and start a flush at once.
        event.state = EventState.SEND_NOW;
        saveEvent(event);
    }

    public synchronized void recordLoaded(String eventId, com.google.protobuf.ByteString details) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        // LOADED is not a state that saveEvent writes, so this update stays in memory; a LOADED
        // event expires after two days.
        event.state = EventState.LOADED;
        event.setOutcome(details, MediationSdkProto$MediatedAdResult.LOADED);
        saveEvent(event);
    }

    public synchronized void recordTimeout(String eventId, com.google.protobuf.ByteString details) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        event.setOutcome(details, MediationSdkProto$MediatedAdResult.TIMEOUT);
        saveEvent(event);
    }

    public synchronized void recordLatencyMs(String eventId) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        // Latency is measured from creation plus the queued time. Created at 10,000 queued after
        // 500, read at 12,000, gives 1,500 ms.
        long startMillis = event.proto.getCreatedAtMillis() + event.proto.getQueuedMs();
        // The int cast holds differences up to about 24 days of milliseconds.
        int latencyMs = (int) (System.currentTimeMillis() - startMillis);
        event.proto.setLatencyMs(latencyMs);
        saveEvent(event);
    }

    public synchronized void recordLatencySec(String eventId) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        long startMillis = event.proto.getCreatedAtMillis() + event.proto.getQueuedMs();
        // The division truncates: 2,999 ms since the start gives 2 seconds. Setting SEND_NOW then
        // makes saveEvent store the event and flush.
        int latencySec = (int) ((System.currentTimeMillis() - startMillis) / 1000L);
        event.proto.setLatencySec(latencySec);
        event.state = EventState.SEND_NOW;
        saveEvent(event);
    }

    public synchronized void markSendSoon(String eventId) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        // Queued time is counted from creation; created at 10,000 and marked at 10,500 gives 500
        // ms, which the latency methods later add to the start time.
        int queuedMs = (int) (System.currentTimeMillis() - event.proto.getCreatedAtMillis());
        event.proto.setQueuedMs(queuedMs);
        // SEND_SOON events are persisted, but flushEvents sends them only once they are older than
        // one hour (interstitial) or four hours (other formats), unless they move to SEND_NOW
        // first.
        event.state = EventState.SEND_SOON;
        saveEvent(event);
    }

    public synchronized void markSendNow(String eventId) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        event.state = EventState.SEND_NOW;
        saveEvent(event);
    }

    public synchronized void setAdUnitId(String eventId, String adUnitId) {
        StoredEvent event = findEvent(eventId);
        if (event == null)
            return;

        event.proto.setAdUnitId(adUnitId);
        saveEvent(event);
    }

    /**
     * Searches from the newest end; an unknown or evicted id gives null, and every caller then
     * returns without doing anything.
     */
    public final StoredEvent findEvent(String eventId) {
        for (int i = events.size(); --i >= 0; )
            if (events.get(i).id.equals(eventId))
                return events.get(i);
        return null;
    }

    public static String getTag() {
        return TAG;
    }

    public final void saveEvent(StoredEvent event) {
        // Preconditions.checkMainThread is called before anything is written.
        Preconditions.checkMainThread();
        if (event.state == EventState.SEND_SOON || event.state == EventState.SEND_NOW) {
            String jsonString = null;
            try {
                byte[] protoBytes = event.proto.build().toByteArray();
                JSONObject json = new JSONObject();
                json.put("proto", Base64.encodeToString(protoBytes, 0));
                // The state is stored by ordinal and read back through EventState.values(), so
                // reordering or inserting EventState constants changes what stored entries mean.
                json.put("state", event.state.ordinal());
                jsonString = json.toString();
            } catch (JSONException e) {
                // If JSON building fails, nothing is written, but a SEND_NOW event still starts
                // the flush below, which reads the in-memory builder.
                getTag();
                jsonString = null;
            }

            if (jsonString != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(event.id, jsonString);
                // apply writes asynchronously, so the flush below does not wait for the disk.
                editor.apply();
            }
            if (event.state == EventState.SEND_NOW)
                flushEvents();
        }
    }

    public final void loadPersisted() {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            StoredEvent parsedEvent = StoredEvent.fromStored(entry.getKey(),
                    (String) entry.getValue());
            // Entries that fail to parse or have expired are removed from storage through the same
            // editor that the trimming below uses.
            if (parsedEvent == null || parsedEvent.isExpired()) {
                editor.remove(entry.getKey());
            } else {
                events.add(parsedEvent);
            }
        }
        // Sorting by creation time puts the oldest events first, the same order addEvent keeps, so
        // eviction at index 0 removes the oldest.
        Collections.sort(events);
        if (events.size() > 256) {
            // subList is a view, so clearing it removes the oldest items from events itself; with
            // 300 loaded events, the first 44 are removed from both the list and storage.
            List<StoredEvent> excessEvents = events.subList(0, events.size()
                    - 256);
            for (StoredEvent removedEvent : excessEvents) {
                editor.remove(removedEvent.id);
            }
            excessEvents.clear();
        }
        editor.apply();
    }

    public final void flushEvents() {
        // While an upload runs, a new request only sets flushPending; onSendComplete runs the
        // flush again once the task finishes.
        if (flushing) {
            flushPending = true;
            return;
        }
        List<PendingEvent> events = new ArrayList<PendingEvent>();
        for (StoredEvent event : this.events) {
            // SEND_NOW events are always sent. SEND_SOON events are sent only when older than one
            // hour for interstitials or four hours otherwise, so a two-hour-old SEND_SOON event is
            // sent if it is interstitial and skipped if not. LOADING and LOADED events are never
            // sent.
            if (event.state != EventState.SEND_NOW
                    && (event.state != EventState.SEND_SOON || event.getAgeMillis() <= TimeUnit.HOURS
                    .toMillis(event.isInterstitial() ? 1 : 4)))
                continue;
            // Each builder is built into a message here, so later updates to the builder are not
            // part of what this task sends.
            events.add(new PendingEvent(event.proto.build(), event.id));
        }
        if (!events.isEmpty()) {
            // flushing stays true until onSendComplete clears it; if no event is due, no task
            // starts and the flag is left unchanged.
            flushing = true;
            new SendEventsTask(this, events).execute();
        }
    }

    public static Set<String> sendBatches(ApiClient client, List<PendingEvent> events) {
        Set<String> sentIds = new HashSet<String>();
        // The list is consumed from the front in batches of at most 32, so 70 events go out as 32,
        // 32 and 6.
        while (events.size() > 0) {
            EventBatch.Builder batch = EventBatch.newBuilder();
            List<String> sending = new ArrayList<String>();
            int batchSize = Math.min(events.size(), 32);
            for (int i = 0; i < batchSize; ++i) {
                PendingEvent event = events.remove(0);
                batch.addEvent(event.event);
                sending.add(event.id);
            }
            try {
                // The answer carries nothing to read; an accepted post is enough.
                client.postEvents(batch.build(), "stat");
                // Only ids from accepted batches are added. A batch that throws IOException or
                // RequestException leaves its ids out, so those events stay stored for a later
                // flush, and the remaining batches are still tried.
                sentIds.addAll(sending);
            } catch (IOException e) {
                // events of this batch stay stored
            } catch (RequestException e) {
                // events of this batch stay stored
            }
        }
        return sentIds;
    }

    public static ApiClient getNetworkClient(MediationEventStore outer) {
        return outer.networkClient;
    }

    /**
     * Synchronized because it runs when the task completes and changes the same list and flags
     * that the record methods use.
     */
    public final synchronized void onSendComplete(Set<String> sentIds) {
        flushing = false;
        removeEvents(sentIds);
        if (flushPending) {
            flushPending = false;
            flushEvents();
        }
    }

    public final void removeEvents(Set<String> sentIds) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String eventId : sentIds)
            editor.remove(eventId);
        editor.apply();
        for (Iterator<StoredEvent> it = events.iterator(); it.hasNext(); ) {
            StoredEvent event = it.next();
            // Besides the sent ids, expired events are also dropped from memory here; this loop
            // does not touch their stored keys.
            if (event.isExpired() || sentIds.contains(event.id)) {
                it.remove();
            }
        }
    }

    public static void removeSent(MediationEventStore outer, Set<String> sentIds) {
        outer.onSendComplete(sentIds);
    }

    private static class StoredEvent implements Comparable<StoredEvent> {
        /**
         * A single Random shared by all events supplies the id suffix.
         */
        public static Random random = new Random();
        public final EventRecord.Builder proto;
        public final String id;
        public EventState state = EventState.LOADING;

        public boolean isExpired() {
            // Only LOADING events older than one hour and LOADED events older than two days
            // expire; SEND_SOON and SEND_NOW events never expire and stay until they are sent or
            // evicted.
            return (state == EventState.LOADING && getAgeMillis() > TimeUnit.HOURS.toMillis(1))
                    || (state == EventState.LOADED && getAgeMillis() > TimeUnit.DAYS.toMillis(2));
        }

        /**
         * Returns null on JSON or proto errors, and loadPersisted then removes the entry from
         * storage.
         */
        public static StoredEvent fromStored(String id, String encooked) {
            try {
                JSONObject json = new JSONObject(encooked);
                EventRecord.Builder builder = EventRecord.newBuilder();
                builder.mergeFrom(Base64.decode(json.getString("proto"), 0));
                StoredEvent event = new StoredEvent(builder, id);
                event.state = EventState.values()[json.getInt("state")];
                return event;
            } catch (JSONException e) {
                // unreadable entries are dropped by the caller
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unreadable entries are dropped by the caller
            }
            return null;
        }

        public long getAgeMillis() {
            long now = System.currentTimeMillis();
            long age = now - proto.getCreatedAtMillis();
            // A creation time ahead of the clock is reset to now and the age is reported as 0, so
            // from then on the age counts from this moment.
            if (age < 0) {
                proto.setCreatedMillis(now);
                return 0;
            }
            return age;
        }

        public static StoredEvent create(AdIdProto formatRequest) {
            long now = System.currentTimeMillis();
            EventRecord.Builder builder = EventRecord.newBuilder();
            builder.setRequest(formatRequest);
            builder.setCreatedMillis(now);
            String id = now + "_" + Integer.toHexString(random.nextInt());
            return new StoredEvent(builder, id);
        }

        public void setOutcome(com.google.protobuf.ByteString details, MediationSdkProto$MediatedAdResult status) {
            EventResult.Builder builder = EventResult.newBuilder();
            builder.setDetails(details);
            builder.setStatus(status);
            proto.setResult(builder);
        }

        private boolean isInterstitial() {
            AdIdProto.AdType format = AdIdProto.AdType.forNumber(proto.getRequest().type);
            // an unknown format counts as interstitial
            if (format == null) {
                format = AdIdProto.AdType.INTERSTITIAL;
            }
            // Through the fallback above, events of unknown type get the one-hour SEND_SOON wait
            // in flushEvents.
            return format == AdIdProto.AdType.INTERSTITIAL;
        }

        public StoredEvent(EventRecord.Builder proto, String id) {
            this.proto = proto;
            this.id = id;
        }

        @Override
        public int compareTo(StoredEvent another) {
            long thisCreated = proto.getCreatedAtMillis();
            long otherCreated = another.proto.getCreatedAtMillis();
            long compare = thisCreated - otherCreated;
            // Returns the sign of the long difference instead of casting it to int, which would
            // overflow for gaps longer than about 24 days.
            return compare < 0 ? -1 : (compare > 0 ? 1 : 0);
        }
    }

    private static class PendingEvent {
        public final EventRecord event;
        public final String id;

        public PendingEvent(EventRecord event, String id) {
            this.event = event;
            this.id = id;
        }
    }

    private enum EventState {
        LOADING,
        LOADED,
        SEND_SOON,
        SEND_NOW;
    }
}

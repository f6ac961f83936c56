/*
 * Carries the due events from MediationEventStore.flushEvents. doInBackground posts them through
 * sendBatches with the store's client, and onPostExecute passes the accepted ids to removeSent,
 * which clears the store's flushing flag and removes those events.
 */
package app.mediation;

import app.core.BackgroundTask;

import java.util.List;
import java.util.Set;

public class SendEventsTask extends BackgroundTask<Void, Void, Set<String>> {
    public final MediationEventStore outer;
    /**
     * sendBatches empties this list as it takes events into batches.
     */
    public final List events;

    public SendEventsTask(MediationEventStore outer, List events) {
        this.outer = outer;
        this.events = events;
    }

    @Override
    public Set<String> doInBackground(Void... params) {
        return MediationEventStore.sendBatches(MediationEventStore.getNetworkClient(outer), events);
    }

    @Override
    public void onPostExecute(Set<String> sentIds) {
        MediationEventStore.removeSent(outer, sentIds);
    }
}

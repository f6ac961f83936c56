/*
 * Logs how long an installed-package retrieval took and how many tracking entries it produced, as
 * one app-handling event; the elapsed time is cast to int.
 */
package app.ads;

import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.core.PackageUtil;

public class LoadTimeReporter implements PackageUtil.InstalledListener {
	@Override
	public void reportRetrieved(long elapsedTimeMillis, int trackingResultSize) {
		EventLog.LogEvent event = EventLog.newEvent(EventType.APPHANDLING, "retrieved");
		event.addField(FieldKey.TIME, (int) elapsedTimeMillis);
		event.addField(FieldKey.TRACKING_MAP_SIZE, trackingResultSize);
		event.send();
	}
}

package app.ads;

import app.analytics.EventCategory;
import app.analytics.EventField;
import app.core.PackageUtil;

public class LoadTimeReporter implements PackageUtil.InstalledListener {
	@Override
	public void reportRetrieved(long elapsedTimeMillis, int trackingResultSize) {
		EventLog.LogEvent event = EventLog.newEvent(EventCategory.APPHANDLING, "retrieved");
		// Milliseconds are cast to int, which wraps after about 24.8 days.
		event.addField(EventField.TIME, (int) elapsedTimeMillis);
		event.addField(EventField.TRACKING_MAP_SIZE, trackingResultSize);
		event.send();
	}
}

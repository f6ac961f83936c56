package app.ads;

import app.analytics.EventRecord;

public class SendEventTask implements Runnable {
	public final EventRecord.Builder listener;
	public SendEventTask(EventRecord.Builder listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		// The record is written only if the log is enabled after opening.
		EventLog.openLog(true, "from_send");
		if (EventLog.logEnabled) {
			EventLog.writeRecord(listener);
		}
	}
}

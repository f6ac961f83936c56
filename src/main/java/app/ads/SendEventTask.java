package app.ads;

import app.notification.log.proto.LogRecord;

public class SendEventTask implements Runnable {
	public final LogRecord.Builder listener;
	public SendEventTask(LogRecord.Builder listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		// The log is opened first, and the record is written only if that left logging enabled;
		// otherwise it is dropped.
		EventLog.openLog(true, "from_send");
		if (EventLog.logEnabled) {
			EventLog.writeRecord(listener);
		}
	}
}

package app.ads;

public class ReloadTask implements Runnable {
	public final String url;
	public ReloadTask(String str) {
		url = str;
	}
	@Override
	public void run() {
		// Opens the event log in the mode selected by false, tagged with the stored URL.
		EventLog.openLog(false, url);
	}
}

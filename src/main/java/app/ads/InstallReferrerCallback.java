package app.ads;

import android.os.SystemClock;
import android.util.Log;

import app.analytics.EventCategory;
import app.analytics.EventField;
import app.common.AppLogger;
import app.installreferrer.a_2;
import app.installreferrer.c_2;
import app.installreferrer.d_2;

/**
 * Reads the install referrer once the client has connected, then closes the client
 * and releases the fetcher's latch.
 */
public class InstallReferrerCallback implements d_2 {
  public final InstallReferrerFetcher referrerTask;
  public final a_2 referrerClient;
  public final long startTimeMillis;

  public InstallReferrerCallback(InstallReferrerFetcher referrerTask, a_2 referrerClient,
      long startTimeMillis) {
    this.referrerTask = referrerTask;
    this.referrerClient = referrerClient;
    this.startTimeMillis = startTimeMillis;
  }

  /**
   * Reads the referrer on success and logs how long the fetch took.
   */
  @Override
  public void a(int responseCode) {
    // Only code 0 reads the referrer, and every other code falls through to the same cleanup.
    switch (responseCode) {
      case 0:
        try {
          referrerTask.readReferrer(referrerClient);
          EventLog.Builder event = EventLog.newEvent(EventCategory.DEBUG, "InstallReferrerFetch");
          // Duration in milliseconds, so startTimeMillis must come from
          // SystemClock.elapsedRealtime() as well.
          event.addField(EventField.TIME,
              (int) (SystemClock.elapsedRealtime() - startTimeMillis));
          event.send();
        } catch (Exception e) {
          AppLogger.logException(e);
        }
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        AppLogger.logError("developer error");
        break;
    }
    // Close the client and unbind its service.
    c_2 client = (c_2) referrerClient;
    client.a = 3;
    if (client.d != null) {
      Log.isLoggable("InstallReferrerClient", 2);
      client.b.unbindService(client.d);
      client.d = null;
    }
    client.c = null;
    // This runs for every response code, including failures, so a thread waiting on the latch is
    // always released here.
    referrerTask.connectedLatch.countDown();
  }

  @Override
  public void a() {}
}

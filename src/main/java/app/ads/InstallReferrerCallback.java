/*
 * Handles the result of connecting to the install referrer service. On a successful code it has
 * the fetcher read the referrer and logs how long the fetch took. For every code it then tears
 * down the client's connection and counts down the fetcher's latch. Any exception from reading is
 * logged and swallowed, so the teardown and the countdown still run.
 */
package app.ads;

import android.os.SystemClock;
import android.util.Log;

import app.notification.log.proto.EventType;
import app.notification.log.proto.FieldKey;
import app.common.AppLogger;
import app.installreferrer.ReferrerClient;
import app.installreferrer.ReferrerClientBase;
import app.installreferrer.SetupListener;

/**
 * Reads the install referrer once the client has connected, then closes the client
 * and releases the fetcher's latch.
 */
public class InstallReferrerCallback implements SetupListener {
  public final InstallReferrerFetcher referrerTask;
  public final ReferrerClientBase referrerClient;
  /**
   * This is the start time on the elapsedRealtime clock; the callback subtracts it from
   * SystemClock.elapsedRealtime().
   */
  public final long startTimeMillis;

  public InstallReferrerCallback(InstallReferrerFetcher referrerTask, ReferrerClientBase referrerClient,
      long startTimeMillis) {
    this.referrerTask = referrerTask;
    this.referrerClient = referrerClient;
    this.startTimeMillis = startTimeMillis;
  }

  /**
   * Reads the referrer on success and logs how long the fetch took.
   */
  @Override
  public void onInstallReferrerSetupFinished(int responseCode) {
    switch (responseCode) {
      case 0:
        try {
          // Only response code 0 reads the referrer. Codes 1 and 2 go straight to teardown, and
          // code 3 is logged as a developer error first.
          referrerTask.readReferrer(referrerClient);
          EventLog.LogEvent event = EventLog.newEvent(EventType.DEBUG, "InstallReferrerFetch");
          // Logs the milliseconds since the start, cast to int: a start at 10000 and a finish at
          // 10250 logs 250.
          event.addField(FieldKey.TIME,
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
    ReferrerClient client = (ReferrerClient) referrerClient;
    client.state = 3;
    // Unbinds only while a connection is held. Clearing the connection afterwards stops a repeat
    // call from unbinding twice.
    if (client.connection != null) {
      Log.isLoggable("InstallReferrerClient", 2);
      client.context.unbindService(client.connection);
      client.connection = null;
    }
    client.service = null;
    // The latch is released on every path, including a failed read, so a thread waiting on it is
    // not left blocked.
    referrerTask.connectedLatch.countDown();
  }

  @Override
  public void onInstallReferrerServiceDisconnected() {}
}

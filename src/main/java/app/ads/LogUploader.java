/*
 * Uploads one batch of log bytes read by EventLog.flushPending, together with device information,
 * and on success deletes the pending file and zeroes EventLog's retry counters so the next flush
 * can run at once.
 */
package app.ads;

import app.core.TestableUrl;

import app.notification.log.proto.LogRequest;
import app.notification.log.proto.LogResponse;

import app.remote.RequestException;
import app.remote.http.ProtoClient;
import app.proto.ClientInfo;

import com.google.protobuf.ByteString;

import java.io.IOException;

/**
 * Sends the log to the server.
 */
public class LogUploader implements Runnable {
  public final ByteString request;

  public LogUploader(ByteString request) {
    this.request = request;
  }

  public void run() {
    TestableUrl.Builder urlBuilder = TestableUrl.builder(
        "https://tracker-b.adsdk.example,https://tracker-c.adsdk.example");
    urlBuilder.host = "/api/stats?action=";
    urlBuilder.defaultUrl = "server_debuglog";
    urlBuilder.port = 8112;
    urlBuilder.httpOnTestHost = true;
    ProtoClient protobufPost = new ProtoClient(urlBuilder.build());
    LogRequest.Builder logRequestBuilder = LogRequest.newBuilder();
    logRequestBuilder.setData(request);

    DeviceInfoProvider provider = new DeviceInfoProvider(true);
    // Device information is gathered with locationEnabled set before the ClientInfo is built.
    provider.locationEnabled = true;
    ClientInfo info = provider.buildRequest(false, null);
    logRequestBuilder.setDeviceInfo(info);
    try {
      String sig = "dlreq";
      protobufPost.send(logRequestBuilder.build(), sig, LogResponse.DEFAULT_INSTANCE);

      // Remove the file containing the previous log content as we successfully
      // transferred that.
      EventLog.pendingFile.delete();
      EventLog.lastAttemptTime = 0;
      EventLog.uploadAttempts = 0;
    } catch (IOException e) {
      e.printStackTrace();
    } catch (RequestException requestException) {
      requestException.printStackTrace();
    }
  }
}

package app.ads;

import app.notification.proto.mediation.ConfigRequest;
import app.notification.proto.mediation.EventBatch;
import app.remote.RequestException;

import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Client of the mediation server (ServerConfigs.mediationServer): posts a message to an action
 * ("conf" for a config, "stat" for events) and returns the raw answer. The servers are tried in
 * order until one answers.
 */
public class ApiClient {
    public static ApiClient instance;

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public byte[] fetch(ConfigRequest request, String action) throws IOException, RequestException {
        return post(request, action);
    }

    public byte[] postEvents(EventBatch batch, String action) throws IOException, RequestException {
        return post(batch, action);
    }

    public final byte[] post(MessageLite message, String action) throws IOException, RequestException {
        byte[] body = message.toByteArray();
        IOException lastError = null;
        List<String> urls = ServerConfigs.mediationServer.getUrls();
        for (String base : urls) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(base + action).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/x-protobuf");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new RequestException(status, "HTTP " + status + " from " + base);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    data.write(buffer, 0, n);
                }
                in.close();
                return data.toByteArray();
            } catch (IOException e) {
                lastError = e;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        throw lastError != null ? lastError : new IOException("No server URL");
    }
}

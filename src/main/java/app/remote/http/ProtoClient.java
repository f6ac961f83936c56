package app.remote.http;

import app.core.TestableUrl;
import app.remote.RequestException;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import proto.service.api.Request;

/**
 * Posts a protobuf message to the SDK's servers and parses the answer. The URLs come from the
 * TestableUrl; the action is appended to each. They are tried in order until one answers.
 */
public class ProtoClient {
    public final TestableUrl url;

    public ProtoClient(TestableUrl url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageLite> T send(MessageLite request, String action, T defaultInstance)
            throws IOException, RequestException {
        return (T) defaultInstance.getParserForType().parseFrom(post(request, action));
    }

    /**
     * The envelope a request travels in: the message bytes and the action. Subclasses add their
     * device header (ConfigStore).
     */
    public Request.Builder createRequest(GeneratedMessageLite<?, ?> request, String action) {
        return Request.newBuilder().setPayload(request.toByteString()).setHost(action);
    }

    /**
     * Posts the request in its envelope and returns the raw answer, or null when no server
     * answered.
     */
    public byte[] fetchBytes(GeneratedMessageLite<?, ?> request, String action) {
        try {
            return post(createRequest(request, action).build(), action);
        } catch (IOException | RequestException e) {
            return null;
        }
    }

    public byte[] post(MessageLite request, String action) throws IOException, RequestException {
        byte[] body = request.toByteArray();
        IOException lastError = null;
        List<String> urls = url.getUrls();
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

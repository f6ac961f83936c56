package app.ads;

import app.notification.proto.mediation.ConfigRequest;
import app.notification.proto.mediation.EventBatch;
import app.remote.RequestException;
import app.remote.http.ProtoClient;

import java.io.IOException;

/**
 * Client of the mediation server (ServerConfigs.mediationServer): posts a message to an action
 * ("conf" for a config, "stat" for events) and returns the raw answer. The servers are tried in
 * order until one answers (ProtoClient.post).
 */
public class ApiClient extends ProtoClient {
    public static ApiClient instance;

    public ApiClient() {
        super(ServerConfigs.mediationServer);
    }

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
}

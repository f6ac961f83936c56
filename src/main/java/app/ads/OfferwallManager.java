/*
 * A lazily created singleton protobuf client bound to the SDK server list. Each outgoing request
 * is wrapped by the ping params builder, together with a freshly built default ClientInfo, so
 * every call pays for a full device info build with the long waits.
 */
package app.ads;

import app.remote.http.ProtoClient;
import proto.service.api.Request;

public class OfferwallManager extends ProtoClient {
	public static OfferwallManager instance;
	public final RequestBuilder params = new PingParamsBuilder(this);

	@Override
	public Request.Builder createRequest(com.google.protobuf.GeneratedMessageLite<?, ?> request, String str) {
		return params.buildRequest(request, str, params.config.buildDefaultRequest(params.ids));
	}

	/**
	 * The first caller creates the instance; later callers get the same one.
	 */
	public static synchronized OfferwallManager getInstance() {
		OfferwallManager managerVar;
		synchronized (OfferwallManager.class) {
			if (instance == null) {
				instance = new OfferwallManager();
			}
			managerVar = instance;
		}
		return managerVar;
	}

	public OfferwallManager() {
		super(ServerConfigs.sdkServers);
	}
}

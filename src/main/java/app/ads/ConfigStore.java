/*
 * Lazily created client for the ad server API that sends protobuf requests and parses protobuf
 * replies. Each request goes through createRequest, where the ProtoBuilderWriter builds it
 * together with a default request made from the writer's config and ids. The loadBa, loadEv and
 * loadAi methods differ only in path and reply type, and all of them go through fetch.
 */
package app.ads;

import app.proto.AdListRequest;
import app.proto.AdListResponse;
import app.proto.AiRequest;
import app.proto.AppEvent;
import app.proto.AppEventResponse;
import app.remote.http.ProtoClient;
import proto.service.api.Request;

public class ConfigStore extends ProtoClient {
    public static ConfigStore instance;
    public final RequestBuilder handler;

    public ConfigStore() {
        super(ServerConfigs.adServerApi);
        this.handler = new ProtoBuilderWriter();
    }

    /**
     * The method is synchronized so that threads calling it at the same time share one instance.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    @Override
    public Request.Builder createRequest(com.google.protobuf.GeneratedMessageLite<?, ?> request, String url) {
        RequestBuilder handler = this.handler;
        // The default request is built on each call from the handler's config and ids. The
        // no-argument ProtoBuilderWriter passes null ids.
        return handler.buildRequest(request, url, handler.config.buildDefaultRequest(handler.ids));
    }

    public AdListResponse loadBa(AdListRequest request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ba", AdListResponse.DEFAULT_INSTANCE.getParserForType());
    }

    public AppEventResponse loadEv(AppEvent request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ev", AppEventResponse.DEFAULT_INSTANCE.getParserForType());
    }

    public AppEventResponse loadAi(AiRequest request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ai", AppEventResponse.DEFAULT_INSTANCE.getParserForType());
    }

    /**
     * Returns null when fetchBytes gives no bytes. Malformed bytes raise
     * InvalidProtocolBufferException from the parser, and the exception reaches the caller.
     */
    public final <T> T fetch(com.google.protobuf.GeneratedMessageLite<?, ?> request, String path, com.google.protobuf.Parser<T> defaultInstance)
            throws com.google.protobuf.InvalidProtocolBufferException {
        byte[] bytes = fetchBytes(request, path);
        if (bytes == null) {
            return null;
        }
        return defaultInstance.parseFrom(bytes);
    }
}

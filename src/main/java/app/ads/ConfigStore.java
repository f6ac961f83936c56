package app.ads;

import lib.net.ProtoClient;
import lib.net.http.HttpRequest;
import lib.proto.AiRequest;
import lib.proto.BaRequest;
import lib.proto.BaResponse;
import lib.proto.EvRequest;
import lib.proto.GenericResponse;

/**
 * Lazily created singleton client for the ad server's ba, ev and ai endpoints.
 */
public class ConfigStore extends ProtoClient {
    public static ConfigStore instance;
    public final RequestBuilder handler;

    public ConfigStore() {
        super(ServerConfigs.adServerApi);
        this.handler = new ProtoBuilderWriter();
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    @Override
    public HttpRequest.Builder createRequest(com.google.protobuf.GeneratedMessageLite<?, ?> request, String url) {
        RequestBuilder handler = this.handler;
        return handler.buildRequest(request, url, handler.config.create(handler.ids));
    }

    public BaResponse loadBa(BaRequest request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ba", BaResponse.DEFAULT_INSTANCE.getParserForType());
    }

    public GenericResponse loadEv(EvRequest request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ev", GenericResponse.DEFAULT_INSTANCE.getParserForType());
    }

    public GenericResponse loadAi(AiRequest request) throws com.google.protobuf.InvalidProtocolBufferException {
        return fetch(request, "ai", GenericResponse.DEFAULT_INSTANCE.getParserForType());
    }

    public final <T> T fetch(com.google.protobuf.GeneratedMessageLite<?, ?> request, String path, com.google.protobuf.Parser<T> defaultInstance)
            throws com.google.protobuf.InvalidProtocolBufferException {
        // No bytes means no response: the load methods then return null, not a default message.
        byte[] bytes = fetchBytes(request, path);
        if (bytes == null) {
            return null;
        }
        return defaultInstance.parseFrom(bytes);
    }
}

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
    public HttpRequest.Builder createRequest(g.f.c.o request, String url) {
        RequestBuilder handler = this.handler;
        return handler.buildRequest(request, url, handler.config.create(handler.ids));
    }

    public BaResponse loadBa(BaRequest request) {
        return fetch(request, "ba", BaResponse.DEFAULT_INSTANCE.e());
    }

    public GenericResponse loadEv(EvRequest request) {
        return fetch(request, "ev", GenericResponse.DEFAULT_INSTANCE.e());
    }

    public GenericResponse loadAi(AiRequest request) {
        return fetch(request, "ai", GenericResponse.DEFAULT_INSTANCE.e());
    }

    public final <T> T fetch(g.f.c.o request, String path, g.f.c.B<T> defaultInstance) {
        // No bytes means no response: the load methods then return null, not a default message.
        byte[] bytes = fetchBytes(request, path);
        if (bytes == null) {
            return null;
        }
        return (T) ((g.f.c.b_2) defaultInstance).a(bytes);
    }
}

package app.ads;

import g.f.c.f_2;
import proto.data.RequestData;
import proto.service.api.Request;

import java.util.List;

public abstract class RequestBuilder {
  public final DeviceInfoProvider config;
  public final List<Long> ids;

  public RequestBuilder(List<Long> ids) {
    this.ids = ids;
    // Each instance owns its own provider, with fullInfo forced on before it is stored.
    DeviceInfoProvider provider = new DeviceInfoProvider(true);
    provider.fullInfo = true;
    this.config = provider;
  }

  public abstract void fillRequest(g.f.c.z.a_2 builder, RequestData requestData);

  public Request.Builder buildRequestDefault(g.f.c.o requestBase, String host) {
    return buildRequest(requestBase, host, config.buildRequest(false, ids));
  }

  public final Request.Builder buildRequest(g.f.c.o requestBase, String host, RequestData requestData) {
    g.f.c.o.a_2 builder = requestBase.h();
    // The subclass hook runs before the payload is taken from builder, so whatever it sets ends up
    // in the payload.
    fillRequest(builder, requestData);
    Request.Builder b = Request.newBuilder();
    f_2 payload = f_2.a(builder.b().d());
    b.d();
    Request.setPayload(b.b, payload);
    b.d();
    Request.setHost(b.b, host);
    return b;
  }
}

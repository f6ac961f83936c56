/*
 * Base for building service Requests; a subclass supplies fillRequest, which puts ClientInfo into
 * a protobuf message builder. buildRequest turns a base message into a builder and lets the
 * subclass fill it. It then stores the serialized message as the payload of a new Request with the
 * given host. buildRequestDefault first builds ClientInfo from this instance's DeviceInfoProvider
 * and ids.
 */
package app.ads;

import com.google.protobuf.ByteString;
import app.proto.ClientInfo;
import proto.service.api.Request;

import java.util.List;

public abstract class RequestBuilder {
  public final DeviceInfoProvider config;
  public final List<Long> ids;

  public RequestBuilder(List<Long> ids) {
    this.ids = ids;
    // Each instance owns its own provider, with location forced on before it is stored.
    DeviceInfoProvider provider = new DeviceInfoProvider(true);
    provider.locationEnabled = true;
    this.config = provider;
  }

  public abstract void fillRequest(com.google.protobuf.MessageLite.Builder builder, ClientInfo requestData);

  public Request.Builder buildRequestDefault(com.google.protobuf.GeneratedMessageLite<?, ?> requestBase, String host) {
    return buildRequest(requestBase, host, config.buildRequest(false, ids));
  }

  public final Request.Builder buildRequest(com.google.protobuf.GeneratedMessageLite<?, ?> requestBase, String host, ClientInfo requestData) {
    com.google.protobuf.GeneratedMessageLite.Builder<?, ?> builder = requestBase.toBuilder();
    fillRequest(builder, requestData);
    Request.Builder b = Request.newBuilder();
    // The payload holds bytes, so later changes to the filled builder do not reach the request.
    ByteString payload = ByteString.copyFrom(builder.build().toByteArray());
    b.setPayload(payload);
    b.setHost(host);
    return b;
  }
}

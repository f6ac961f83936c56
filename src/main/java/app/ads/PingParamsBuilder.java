/*
 * Fills a ping request by setting the built client info on it; a builder of any other type fails
 * the cast.
 */
package app.ads;

import app.proto.ClientInfo;
import app.proto.PingRequest;

public class PingParamsBuilder extends RequestBuilder {
    public PingParamsBuilder(OfferwallManager offerwall) {
        super(null);
    }

    @Override
    public void fillRequest(com.google.protobuf.MessageLite.Builder builder, ClientInfo request) {
        PingRequest.Builder req = (PingRequest.Builder) builder;
        req.setClientInfo(request);
    }
}

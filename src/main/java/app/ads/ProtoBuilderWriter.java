/*
 * RequestBuilder whose fillRequest sets a ClientInfo header on four kinds of request builder,
 * chosen by their runtime type.
 */
package app.ads;

import java.util.List;

import app.proto.AdListRequest;
import app.proto.AiRequest;
import app.proto.AppEvent;
import app.proto.ClientInfo;
import app.proto.OfferwallParams;

/**
 * Copies the original request header into ai, ev, ba and offer-wall request builders before they
 * are sent.
 */
public class ProtoBuilderWriter extends RequestBuilder{
    /**
     * This is the form ConfigStore uses, and it passes null ids to RequestBuilder.
     */
    public ProtoBuilderWriter() {
        super(null);
    }

    public ProtoBuilderWriter(List<Long> ids) {
        super(ids);
    }

    @Override
    public void fillRequest(com.google.protobuf.MessageLite.Builder builder, ClientInfo origRequest) {
        if (builder instanceof AiRequest.Builder) {
            AiRequest.Builder aiBuilder = (AiRequest.Builder) builder;
            aiBuilder.setHeader(origRequest);
        } else if (builder instanceof AppEvent.Builder) {
            AppEvent.Builder evBuilder = (AppEvent.Builder) builder;
            evBuilder.setHeader(origRequest);
        } else if (builder instanceof AdListRequest.Builder) {
            AdListRequest.Builder baBuilder = (AdListRequest.Builder) builder;
            baBuilder.setHeader(origRequest);
        } else if (builder instanceof OfferwallParams.Builder) {
            ((OfferwallParams.Builder) builder).setHeader(origRequest);
        } else {
            // Any other builder type is rejected, so no request leaves this method without a
            // header.
            throw new IllegalArgumentException("Unknown builder type.");
        }
    }

}

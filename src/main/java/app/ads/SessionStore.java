package app.ads;

import com.google.protobuf.ByteString;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The current SDK session as sent in the device header.
 */
public final class SessionStore {
    public static final AtomicReference<Session> current = new AtomicReference<Session>(new Session());

    private SessionStore() {
    }

    public static class Session {
        public int sequence;
        /** Opaque session data from the server; null until it sends some. */
        public ByteString data;
        /** Negative when unknown; the header then leaves it out. */
        public int primaryCode = -1;
        public int secondaryCode = -1;
        public long timestampMillis;
    }
}

package app.ads;

import java.util.concurrent.TimeUnit;

/**
 * Access to the advertising id. The Play-services advertising-id service is not part of this
 * build, so no id is ever found and the device header falls back to the android id.
 */
public class ServiceConfig {
    public static final ServiceConfig instance = new ServiceConfig();

    public static ServiceConfig getInstance() {
        return instance;
    }

    /**
     * Waits up to the given time for the id; null when there is none.
     */
    public AdIdInfo fetchAdId(long timeout, TimeUnit unit) {
        return null;
    }

    public static class AdIdInfo {
        public final String id;
        public final boolean limitTracking;

        public AdIdInfo(String id, boolean limitTracking) {
            this.id = id;
            this.limitTracking = limitTracking;
        }

        @Override
        public String toString() {
            return "AdIdInfo{id=" + id + ", limitTracking=" + limitTracking + "}";
        }
    }
}

package app.ads;

import app.proto.AppAlert;

/**
 * Filters that decide which app alert applies now.
 */
public final class AppAlertFilters {

    /** Accepts the alerts it applies to and is told when one is discarded; named by its key. */
    public abstract static class Filter {
        public final String name;

        public Filter(String name) {
            this.name = name;
        }

        public abstract boolean accept(AppAlert alert);

        public abstract void discard(AppAlert alert, boolean requestedByUser);
    }

    private AppAlertFilters() {
    }
}

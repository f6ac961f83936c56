// Stand-in for the analytics event library's settings: events are on.
package metrics.events;

public class EventSettings {
    public static final EventSettings instance = new EventSettings();

    public boolean isEnabled() {
        return true;
    }
}

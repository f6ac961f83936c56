// Stand-in for the analytics event logger: keeps the events it is sent (name and value).
package metrics.events;

import java.util.ArrayList;
import java.util.List;

public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public final List<String> events = new ArrayList<>();

    public static EventLogger get() {
        return INSTANCE;
    }

    public void logEvent(String name, int value) {
        synchronized (events) {
            events.add(name + "=" + value);
        }
    }
}

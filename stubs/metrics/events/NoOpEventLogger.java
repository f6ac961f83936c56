// Stand-in for the analytics event library's disabled logger: drops what it is sent.
package metrics.events;

public class NoOpEventLogger extends EventLogger {
    @Override
    public void logEvent(String name, int value) {
    }
}

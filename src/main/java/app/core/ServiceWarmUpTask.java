package app.core;

/** Triggers the lazy loading of the install time. */
public class ServiceWarmUpTask implements Runnable {
    public final AppProperties properties;

    public ServiceWarmUpTask(AppProperties properties) {
        this.properties = properties;
    }

    @Override
    public void run() {
        // The result is ignored; the call only fills the lazy value.
        properties.installedSince.get();
    }
}

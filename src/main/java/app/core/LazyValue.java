package app.core;

/** Lazily initialized value holder; delegates initialization to a provider. */
public class LazyValue<T> implements Provider<T> {

    public final Provider<T> provider;
    /**
     * null means "not computed", so a provider that returns null is called again on every get().
     */
    public volatile T value;
    public volatile boolean initialized = false;

    public LazyValue(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public T get() {
        if (value == null) {
            synchronized (this) {
                // Re-check within synchronization block.
                if (value == null) {
                    value = provider.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}

package app.core;

/**
 * Adds start and stop lifecycle calls to a Provider's get.
 */
public interface Supplier<T> extends Provider<T> {
	@Override
	public T get();
	public void start();
	public void stop();
}

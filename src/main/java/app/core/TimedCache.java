/*
 * Holds a value from a Provider and reloads it on a time limit measured with elapsedRealtime, so
 * changes to the wall clock do not matter. start() always reloads, stop() reloads only when the
 * last load is older than maxAgeMillis, and get() never loads, so it returns null until one of
 * them has run.
 */
package app.core;

import android.os.SystemClock;

/**
 * Utility class for periodically refreshing the cached value of an object.
 */
public class TimedCache<T> implements Supplier<T> {

  public TimedCache(long maxAgeMillis, Provider<T> loader) {
    this.maxAgeMillis = maxAgeMillis;
    this.loader = loader;
  }

  @Override
  public synchronized void start() {
    lastRefreshTime = SystemClock.elapsedRealtime();
    value = loader.get();
  }

  @Override
  public synchronized void stop() {
    long now = SystemClock.elapsedRealtime();
    // Example with maxAgeMillis 60000 and a refresh at 10000: at 50000 the value is kept, and at
    // 80000 it reloads. The initial Long.MIN_VALUE makes the first stop() reload.
    boolean expired = lastRefreshTime < now - maxAgeMillis;
    if (expired) {
      lastRefreshTime = now;
      value = loader.get();
    }
  }

  @Override
  public synchronized T get() {
    return value;
  }

  public final long maxAgeMillis;
  public final Provider<T> loader;

  public long lastRefreshTime = Long.MIN_VALUE;
  public T value;
}

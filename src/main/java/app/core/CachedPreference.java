/*
 * Keeps one preference-backed value in memory and refreshes it through an asynchronous fetch.
 * Subclasses define how the value is read, written and fetched. start() queues a forced fetch and
 * stop() queues a fetch that runs only when the stored timestamp is out of range. fetch() hands a
 * ValueConsumer to fetchAsync, and its callback calls store(), which updates the cache, commits
 * the value and a wall-clock timestamp in one editor, and clears the in-flight flag.
 */
package app.core;

import android.content.SharedPreferences;

/**
 * Utility class for caching a SharedPreferences value.
 */
public abstract class CachedPreference<T> implements Supplier<T> {

  public CachedPreference(String key, long maxAgeMillis) {
    // The timestamp lives beside the value under its own key, for example "token" gives
    // "token_timestamp".
    this.timestampKey = key + "_timestamp";
    this.maxAgeMillis = maxAgeMillis;
  }

  @Override
  public void start() {
    PrefsManager prefsManager = PrefsManager.INSTANCE;
    ForceFetchRunnable runnable = new ForceFetchRunnable(this);
    prefsManager.ensureInitialized();
    // Run directly when the queue does not accept the task.
    if (!prefsManager.backgroundQueue.enqueue(runnable)) {
      DeviceUtil.execute(runnable);
    }
  }

  @Override
  public void stop() {
    PrefsManager prefsManager = PrefsManager.INSTANCE;
    FetchIfStaleRunnable runnable = new FetchIfStaleRunnable(this);
    prefsManager.ensureInitialized();
    if (!prefsManager.backgroundQueue.enqueue(runnable)) {
      DeviceUtil.execute(runnable);
    }
  }

  public abstract T readFrom(PreferenceStore prefs);

  public abstract void writeTo(SharedPreferences.Editor edit, T newValue);

  public abstract void fetchAsync(BitmapCallback<T> callback);

  /**
   * Reads the stored value at most once. After that, cached only changes through store(). Within
   * this class it is called only from synchronized methods.
   */
  public final void load() {
    if (!loaded) {
      loaded = true;
      cached = readFrom(PrefsManager.INSTANCE.getSdkPrefs());
    }
  }

  public final synchronized void fetch(boolean force) {
    load();

    // A fetch already in flight suppresses another; the flag is cleared only when store() runs.
    if (fetching) {
      return;
    }

    boolean expired;

    if (force) {
      expired = true;
    } else {
      PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
      long timestamp = prefs.getLong(timestampKey, 0L);
      long now = System.currentTimeMillis();
      // Example with maxAgeMillis 60000 and now 100000: a timestamp of 30000 is expired because it
      // is below 40000, and 50000 is fresh. A timestamp of 120000 lies in the future, as after a
      // clock change, and also counts as expired. A missing timestamp reads as 0, so it normally
      // counts as expired.
      expired = timestamp > now || timestamp < now - maxAgeMillis;
    }

    if (expired) {
      fetching = true;
      fetchAsync(new ValueConsumer(this));
    }
  }

  public final synchronized void store(T value) {
    SharedPreferences.Editor edit = PrefsManager.INSTANCE.getSdkPrefs().edit();

    // Write the value to the cache.
    cached = value;
    writeTo(edit, value);
    // Update the timestamp.
    edit.putLong(timestampKey, System.currentTimeMillis());
    // The value and its timestamp go into the same editor, so both are committed together.
    PrefsManager.commitPrefs(edit);
    fetching = false;
  }

  @Override
  public synchronized T get() {
    load();
    return cached;
  }

  public final String timestampKey;
  public final long maxAgeMillis;

  public boolean loaded;
  public T cached;
  public boolean fetching;
}

/*
 * Editor whose put, remove and clear calls change the store's string and number maps directly
 * under the store's lock, so changes show at once and aren't staged until commit. Every number is
 * kept as a long: booleans become 1 or 0, and floats keep their raw bit pattern. Both apply and
 * commit only bump the store's edit count and schedule an asynchronous write.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.Set;

public class SharedPrefsEditor implements SharedPreferences.Editor {
    public final PreferenceStore store;

    public SharedPrefsEditor(PreferenceStore store) {
        this.store = store;
    }

    @Override
    public void apply() {
        // Bumps the edit count before scheduling, so the scheduled write sees this edit counted.
        PreferenceStore.getEditCount(this.store).incrementAndGet();
        PreferenceStore.scheduleWrite(this.store);
    }

    @Override
    public SharedPreferences.Editor clear() {
        // Clears both maps under one lock, so no reader sees one map emptied and the other still
        // full.
        synchronized (this.store) {
            PreferenceStore.getStrings(this.store).clear();
            PreferenceStore.getNumbers(this.store).clear();
        }
        return this;
    }

    @Override
    public boolean commit() {
        PreferenceStore.getEditCount(this.store).incrementAndGet();
        PreferenceStore.scheduleWrite(this.store);
        // Returns true before the write happens, so true doesn't mean the data is on disk.
        return true;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        synchronized (this.store) {
            // true is stored as 1L and false as 0L in the shared numbers map.
            PreferenceStore.getNumbers(this.store).put(key, value ? 1L : 0L);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        synchronized (this.store) {
            // Stores the float's IEEE bit pattern widened to long, so 1.0f becomes 1065353216, and
            // a reader must convert it back with Float.intBitsToFloat.
            PreferenceStore.getNumbers(this.store).put(key, (long) Float.floatToIntBits(value));
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        synchronized (this.store) {
            PreferenceStore.getNumbers(this.store).put(key, (long) value);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        synchronized (this.store) {
            PreferenceStore.getNumbers(this.store).put(key, value);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        synchronized (this.store) {
            PreferenceStore.getStrings(this.store).put(key, value);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        // String sets aren't supported by this store.
        throw new UnsupportedOperationException();
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        synchronized (this.store) {
            // Removes from both maps, because the key may live in either of them.
            PreferenceStore.getStrings(this.store).remove(key);
            PreferenceStore.getNumbers(this.store).remove(key);
        }
        return this;
    }
}

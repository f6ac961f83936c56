/*
 * Serves SharedPreferences reads from two maps filled from one file by create. Numbers holds ints,
 * longs, booleans and float bits as longs, and strings holds strings, which may be null. Getters
 * and the copy step in writeTo lock the store, so that lock guards both maps. scheduleWrite queues
 * a CommitRunner, and writeTo copies the maps and replaces the file through a temp file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * SharedPreferences kept in one file of the app's files dir. Ints, booleans and float bits are
 * stored as longs, strings apart; edits go into the maps at once and are written in the
 * background (see SharedPrefsEditor, CommitRunner, PreferenceWriter).
 */
public class PreferenceStore implements SharedPreferences {
    public final File file;
    public final Map<String, Long> numbers = new HashMap<String, Long>();
    public final Map<String, String> strings = new HashMap<String, String>();
    public final AtomicInteger editCount = new AtomicInteger();
    public final AtomicBoolean writePending = new AtomicBoolean();

    public PreferenceStore(File file) {
        this.file = file;
    }

    /** Opens the store of the given name, reading what an earlier run wrote. */
    public static PreferenceStore create(String name, Context context) {
        // The file layout is an int count followed by key/long pairs, then an int count followed
        // by key, present flag, and value when present; writeTo writes the same layout.
        PreferenceStore store = new PreferenceStore(new File(context.getFilesDir(), name + ".prefs"));
        if (store.file.exists()) {
            try {
                DataInputStream in = new DataInputStream(new FileInputStream(store.file));
                try {
                    // If reading fails partway, the entries read before the failure stay in the
                    // maps.
                    for (int i = in.readInt(); i > 0; i--) {
                        store.numbers.put(in.readUTF(), in.readLong());
                    }
                    for (int i = in.readInt(); i > 0; i--) {
                        String key = in.readUTF();
                        store.strings.put(key, in.readBoolean() ? in.readUTF() : null);
                    }
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // An unreadable file leaves the store empty.
            }
        }
        return store;
    }

    /**
     * Being static synchronized, it locks the class, so only one write runs at a time across all
     * stores. The store's own lock is held only while the maps are copied, so getters aren't
     * blocked during file I/O.
     */
    public static synchronized void writeTo(PreferenceStore store, File file) throws IOException {
        Map<String, Long> numbers;
        Map<String, String> strings;
        synchronized (store) {
            numbers = new HashMap<String, Long>(store.numbers);
            strings = new HashMap<String, String>(store.strings);
        }
        // The temp file is fully written and closed before the rename, so the earlier file is only
        // replaced by a complete one. A failed rename throws and leaves the temp file behind.
        File tmp = new File(file.getPath() + ".tmp");
        DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp));
        try {
            out.writeInt(numbers.size());
            for (Map.Entry<String, Long> e : numbers.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeLong(e.getValue());
            }
            out.writeInt(strings.size());
            for (Map.Entry<String, String> e : strings.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeBoolean(e.getValue() != null);
                if (e.getValue() != null) {
                    out.writeUTF(e.getValue());
                }
            }
        } finally {
            out.close();
        }
        if (!tmp.renameTo(file)) {
            throw new IOException("Couldn't rename " + tmp);
        }
    }

    /** Posts one write for all edits made until it runs. */
    public static void scheduleWrite(PreferenceStore store) {
        // Only the caller that flips writePending from false to true posts a CommitRunner; calls
        // made while the flag is set post nothing.
        if (store.writePending.compareAndSet(false, true)) {
            DeviceUtil.mainHandler.post(new CommitRunner(store));
        }
    }

    public static Map<String, Long> getNumbers(PreferenceStore store) {
        return store.numbers;
    }

    public static Map<String, String> getStrings(PreferenceStore store) {
        return store.strings;
    }

    public static AtomicInteger getEditCount(PreferenceStore store) {
        return store.editCount;
    }

    public static AtomicBoolean getWritePending(PreferenceStore store) {
        return store.writePending;
    }

    /**
     * Returns a new PreferenceWriter on each call.
     */
    public static Runnable getWriteTask(PreferenceStore store) {
        return new PreferenceWriter(store);
    }

    public static File getFile(PreferenceStore store) {
        return store.file;
    }

    @Override
    public synchronized Map<String, ?> getAll() {
        // Every numeric value comes back as a Long, including ints, booleans and float bits. A key
        // present in both maps gets its string value, because strings are added last.
        Map<String, Object> all = new HashMap<String, Object>(numbers);
        all.putAll(strings);
        return all;
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        // containsKey keeps a stored null apart from a missing key, so a stored null is returned
        // rather than defValue.
        return strings.containsKey(key) ? strings.get(key) : defValue;
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        throw new UnsupportedOperationException();
    }

    @Override
    public synchronized int getInt(String key, int defValue) {
        Long value = numbers.get(key);
        // intValue keeps only the low 32 bits of the stored long.
        return value == null ? defValue : value.intValue();
    }

    @Override
    public synchronized long getLong(String key, long defValue) {
        Long value = numbers.get(key);
        return value == null ? defValue : value;
    }

    @Override
    public synchronized float getFloat(String key, float defValue) {
        Long value = numbers.get(key);
        // Float bits sit in the low 32 bits. For example, 1.0f is stored as 1065353216
        // (0x3F800000) and reads back as 1.0f.
        return value == null ? defValue : Float.intBitsToFloat(value.intValue());
    }

    @Override
    public synchronized boolean getBoolean(String key, boolean defValue) {
        Long value = numbers.get(key);
        // Any nonzero stored value reads as true.
        return value == null ? defValue : value != 0;
    }

    @Override
    public synchronized boolean contains(String key) {
        return numbers.containsKey(key) || strings.containsKey(key);
    }

    @Override
    public SharedPreferences.Editor edit() {
        // Returns a new editor on each call.
        return new SharedPrefsEditor(this);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException();
    }
}

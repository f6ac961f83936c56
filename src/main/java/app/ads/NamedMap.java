package app.ads;

import android.util.Base64;

import app.core.PreferenceStore;
import app.core.PrefsManager;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A map from a string key to a protobuf message, kept in the SDK prefs under its name so the
 * entries outlive the process. Each change is written back. Used by InstallTracker.
 */
public class NamedMap<V extends MessageLite> extends HashMap<String, V> {
    public final String name;

    public NamedMap(String name, Parser<V> parser) {
        this.name = name;
        PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
        String stored = prefs == null ? null : prefs.getString(name, null);
        if (stored != null) {
            try {
                CodedInputStream in = CodedInputStream.newInstance(Base64.decode(stored, Base64.NO_WRAP));
                while (!in.isAtEnd()) {
                    String key = in.readString();
                    super.put(key, parser.parseFrom(in.readBytes()));
                }
            } catch (IOException | IllegalArgumentException e) {
                // Unreadable data starts an empty map.
            }
        }
    }

    @Override
    public synchronized V put(String key, V value) {
        V old = super.put(key, value);
        save();
        return old;
    }

    @Override
    public synchronized V remove(Object key) {
        V old = super.remove(key);
        save();
        return old;
    }

    public synchronized void save() {
        PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
        if (prefs == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (Map.Entry<String, V> entry : entrySet()) {
                out.writeStringNoTag(entry.getKey());
                out.writeBytesNoTag(entry.getValue().toByteString());
            }
            out.flush();
            PrefsManager.commitPrefs(prefs.edit().putString(name,
                    Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
        } catch (IOException e) {
            // Not stored; the entries stay in memory.
        }
    }
}

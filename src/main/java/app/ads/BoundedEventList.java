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
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list of protobuf messages kept in the SDK prefs under its name, holding at most maxSize
 * entries: adding to a full list drops the oldest. Each change is written back. Used by
 * AppEventQueue for the events waiting to be sent.
 */
public class BoundedEventList<T extends MessageLite> extends AbstractList<T> {
    public final String name;
    public final int maxSize;
    public final List<T> items = new ArrayList<T>();

    public BoundedEventList(String name, Parser<T> parser, int maxSize) {
        this.name = name;
        this.maxSize = maxSize;
        PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
        String stored = prefs == null ? null : prefs.getString(name, null);
        if (stored != null) {
            try {
                CodedInputStream in = CodedInputStream.newInstance(Base64.decode(stored, Base64.NO_WRAP));
                while (!in.isAtEnd()) {
                    items.add(parser.parseFrom(in.readBytes()));
                }
            } catch (IOException | IllegalArgumentException e) {
                // Unreadable data starts an empty list.
            }
        }
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, T element) {
        items.add(index, element);
        while (items.size() > maxSize) {
            items.remove(0);
        }
        save();
    }

    @Override
    public T remove(int index) {
        T old = items.remove(index);
        save();
        return old;
    }

    public void save() {
        PreferenceStore prefs = PrefsManager.INSTANCE.getSdkPrefs();
        if (prefs == null) {
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (T item : items) {
                out.writeBytesNoTag(item.toByteString());
            }
            out.flush();
            PrefsManager.commitPrefs(prefs.edit().putString(name,
                    Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)));
        } catch (IOException e) {
            // Not stored; the entries stay in memory.
        }
    }
}

package app.ads;

import android.util.Base64;

import app.core.PrefsManager;
import app.proto.LocalState;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Keeps the SDK's saved local state (sampled events, config) in the SDK prefs. Changes run as
 * tasks through the queue once the prefs are ready (EventSaveTask, ConfigSaveTask).
 */
public class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    public final Queue queue = new Queue();

    public LocalState state;
    public long timestamp;

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * A builder over the stored state; an unreadable or missing state starts empty.
     */
    public static LocalState.Builder getBuilder(ConfigManager manager) {
        return manager.load().toBuilder();
    }

    public synchronized LocalState load() {
        if (state == null) {
            state = LocalState.DEFAULT_INSTANCE;
            String stored = PrefsManager.INSTANCE.getSdkPrefs().getString("local_state", null);
            if (stored != null) {
                try {
                    state = LocalState.parseFrom(Base64.decode(stored, Base64.NO_WRAP));
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    // Kept empty.
                }
            }
        }
        return state;
    }

    public synchronized void storeConfig(LocalState newState) {
        state = newState;
        PrefsManager.commitPrefs(PrefsManager.INSTANCE.getSdkPrefs().edit().putString("local_state",
                Base64.encodeToString(newState.toByteArray(), Base64.NO_WRAP)));
    }

    public synchronized void setTimestamp(long time) {
        timestamp = time;
    }

    /**
     * Runs each task once the prefs are ready, off the main thread.
     */
    public static class Queue {
        public void enqueue(Runnable task) {
            PrefsManager.INSTANCE.runWhenInitialized(task);
        }
    }

    /**
     * Reloads the stored state.
     */
    public synchronized void refresh() {
        state = null;
        load();
    }
}

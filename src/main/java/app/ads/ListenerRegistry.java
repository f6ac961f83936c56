/*
 * Hands out integer ids for ad listeners and routes events to them on the main thread. register
 * returns an id at once, but the listener is stored only when the posted ListenerRegistration
 * runs. notifyEvent posts an EventNotification for the id. Throughout, -1 stands for no listener.
 */
package app.ads;

import android.util.SparseArray;

import java.util.concurrent.atomic.AtomicInteger;

import app.core.DeviceUtil;
import app.interstitial.AdListener2;

public class ListenerRegistry {

    public final static String TAG = ListenerRegistry.class.getSimpleName();

    public static final SparseArray<ListenerHolder> listeners = new SparseArray<>();
    public static final AtomicInteger nextId = new AtomicInteger();

    public static int register(AdListener2 listener) {
        // A null listener gets -1, so later notifyEvent calls with that id do nothing.
        if (listener == null) return -1;
        int id;
        // -1 marks "no listener", so it is never handed out
        while ((id = nextId.incrementAndGet()) == -1)
            ;
        DeviceUtil.postToMain(new ListenerRegistration(id, listener));
        return id;
    }

    public static void notifyEvent(int id, AdEvent event) {
        if (id == -1) return;
        DeviceUtil.postToMain(new EventNotification(event, id));
    }

    static class ListenerHolder {
        public final AdListener2 listener;
        public boolean clicked;
        public boolean loaded;
        public ListenerHolder(AdListener2 listener) { this.listener = listener; }
    }

    public enum AdEvent { CREATED, CREATION_FAILED, DISMISSED, AD_CLICKED }
}

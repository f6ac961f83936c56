package app.ads;

import app.interstitial.AdListener2;

/**
 * When run, this stores the listener under its id in ListenerRegistry.listeners. It is meant to be
 * posted through DeviceUtil.postToMain.
 */
public class ListenerRegistration implements Runnable {
    public final int id;
    public final AdListener2 listener;

    public ListenerRegistration(int id, AdListener2 listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void run() {
        // This replaces any holder already stored under this id.
        ListenerRegistry.listeners.put(id, new ListenerRegistry.ListenerHolder(listener));
    }
}

package app.ads;

import app.interstitial.AdListener2;

/**
 * Delivers one screen event to the listener registered under the id, on the main thread: created
 * is presented, and dismissed is closed with whether the ad was clicked.
 */
public class EventNotification implements Runnable {
    public final ListenerRegistry.AdEvent event;
    public final int id;

    public EventNotification(ListenerRegistry.AdEvent event, int id) {
        this.event = event;
        this.id = id;
    }

    @Override
    public void run() {
        ListenerRegistry.ListenerHolder holder = ListenerRegistry.listeners.get(id);
        if (holder == null) {
            return;
        }
        AdListener2 listener = holder.listener;
        switch (event) {
            case CREATED:
                holder.loaded = true;
                listener.onAdPresented();
                break;
            case CREATION_FAILED:
                ListenerRegistry.listeners.remove(id);
                listener.onAdError(AdListener2.AdErrorType.ERROR);
                break;
            case AD_CLICKED:
                holder.clicked = true;
                listener.onAdClicked();
                break;
            case DISMISSED:
                ListenerRegistry.listeners.remove(id);
                listener.onAdClosed(holder.clicked);
                break;
        }
    }
}

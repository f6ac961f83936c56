/*
 * Tracks a per-key retry delay that doubles on each touch. touch first prunes expired entries,
 * then creates a 2000 ms entry or refreshes the existing one. getRemainingMillis reports how long
 * is left before the key may be retried, or 0. Every method here locks the instance before
 * touching the map.
 */
package app.ads;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;

public class BackoffTracker<T> {
    public final Map<T, Backoff> backoffs = new LruCache<>(this);

    private static class Backoff {
        public long lastTime;
        public long delay;

        public Backoff() {
            lastTime = SystemClock.elapsedRealtime();
            delay = 2000;
        }

        // stale once 30 minutes have passed after the current delay ran out
        public final boolean isExpired() {
            return SystemClock.elapsedRealtime() > lastTime + delay + 30 * 60 * 1000L;
        }

        public final void refresh() {
            lastTime = SystemClock.elapsedRealtime();
            // Doubling stops once the delay exceeds 128000 ms: 2000, 4000 up to 128000 still
            // doubles to 256000, which then stays fixed on later refreshes.
            if (delay <= 64000 * 2)
                delay *= 2;
        }
    }

    public synchronized void remove(T id) {
        backoffs.remove(id);
    }

    public synchronized long getRemainingMillis(T id) {
        Backoff backoff = backoffs.get(id);
        if (backoff == null || backoff.isExpired())
            return 0;
        long remaining = backoff.lastTime + backoff.delay - SystemClock.elapsedRealtime();
        return remaining >= 0 ? remaining : 0;
    }

    public void touch(T id) {
        synchronized (this) {
            Iterator<Backoff> it = backoffs.values().iterator();
            while (it.hasNext()) {
                if (it.next().isExpired())
                    it.remove();
            }

            Backoff backoff = backoffs.remove(id);
            if (backoff == null)
                backoff = new Backoff();
            else
                backoff.refresh();

            backoffs.put(id, backoff);
        }
    }
}

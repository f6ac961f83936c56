package app.photo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds instances through soft references, so the garbage collector may clear entries under memory
 * pressure and take can miss an instance that was put. Subclasses decide reuse, liveness and
 * release.
 */
public abstract class SoftRefPool<T> {

    public final List<SoftReference<T>> items = new ArrayList<>();

    /**
     * Tries to obtain a reusable instance, dropping cleared and dead entries on the way.
     *
     * @return {@code null} iff no reusable instance was found
     */
    public T take(final int width, final int height, final int possibleRecursions) {
        for (Iterator<SoftReference<T>> it = items.iterator(); it.hasNext(); ) {
            final SoftReference<T> ref = it.next();
            final T item = ref.get();

            // Cleared and dead entries are pruned during the scan, so take changes the pool even
            // when it returns null.
            if (item == null || !isAlive(item)) {
                it.remove();

                continue;
            }
            else if (isReusable(item, width, height, possibleRecursions)) {
                // The entry is removed so the same instance is never handed out twice before it is
                // put back.
                it.remove();

                return item;
            }
        }

        return null;
    }

    /**
     * Size check used by the default {@link #isReusable(Object, int, int, int)}.
     * The default implementation returns {@code false}.
     *
     * @see #isReusable(Object, int, int, int)
     */
    public boolean matchesSize(final T instance, final int reqSize) {

        // Because this returns false, the base take never returns an instance unless a subclass
        // overrides this or isReusable.
        return false;
    }

    /**
     * Check whether a particular instance is eligible for re-use.
     * <p>
     * The default implementation delegates to {@link #matchesSize(Object, int)} with the required width.
     *
     * @param item the instance
     *
     * @return {@code true} iff the instance is eligible for reuse
     */
    public boolean isReusable(final T item, final int reqWidth, final int reqHeight, final int possibleRecursions) {

        // By default the height and possibleRecursions are ignored.
        return matchesSize(item, reqWidth);
    }

    /**
     * Releases every instance that is still referenced and empties the pool.
     */
    public void clear() {

        for (SoftReference<T> reference : items) {
            final T item = reference.get();

            if (item != null) {
                release(item);
            }
        }

        // Entries already cleared cannot be released; only surviving instances reach release.
        items.clear();
    }

    /**
     * @param instance the instance to release
     */
    public void release(final T instance) {}

    /**
     * @param instance the instance to check
     *
     * @return whether the instance may be kept in the pool and taken by {@link #take(int, int, int)}
     */
    public boolean isAlive(final T instance) {

        return true;
    }

    /**
     * Releases an instance to the pool, potentially allowing it to be reused by further
     * calls to {@link #take(int, int, int)}.
     *
     * @param instance the instance to recycle
     *
     * @return {@code false} if the instance was already in the pool, {@code true} otherwise
     */
    public boolean put(final T instance) {

        // Dead instances are not stored but are still reported as true.
        if (!isAlive(instance)) {
            return true;
        }

        for (Iterator<SoftReference<T>> it = items.iterator(); it.hasNext(); ) {
            final SoftReference<T> ref = it.next();
            final T item = ref.get();

            if (item == null || !isAlive(item)) {
                it.remove();

                continue;
            }
            else if (item == instance) {
                // Comparison is by identity, not equals.
                return false;
            }
        }

        // start over once the pool holds 40 entries
        if (items.size() >= 40) {
            // The whole pool is dropped, not just the oldest entry, and release is not called for
            // the dropped instances.
            items.clear();
        }

        items.add(new SoftReference<>(instance));

        return true;
    }

    public int size() {

        // The count includes entries whose referents may already be cleared.
        return items.size();
    }
}

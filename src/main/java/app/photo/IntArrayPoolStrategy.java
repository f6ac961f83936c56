/*
 * Pool rule for int arrays: a cached array matches only a request of exactly its length.
 */
package app.photo;

public class IntArrayPoolStrategy extends SoftRefPool<int[]> {

    public IntArrayPoolStrategy(BitmapPool owner) {
    }

    @Override
    public boolean matchesSize(int[] cachedItem, int size) {
        return cachedItem.length == size;
    }
}

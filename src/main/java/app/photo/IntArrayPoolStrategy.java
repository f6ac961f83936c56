package app.photo;

public class IntArrayPoolStrategy extends SoftRefPool<int[]> {

    public IntArrayPoolStrategy(BitmapPool owner) {
    }

    @Override
    public boolean matchesSize(Object cachedItem, int size) {
        // Arrays are reused only on an exact length match.
        return ((int[]) cachedItem).length == size;
    }
}

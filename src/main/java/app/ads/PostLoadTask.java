package app.ads;

/**
 * Writes the index into the load state if no limit is set or the index exceeds it.
 */
public class PostLoadTask implements Runnable {
    public final LoadController owner;
    public final int index;

    public PostLoadTask(LoadController owner, int i) {
        this.owner = owner;
        index = i;
    }

    @Override
    public void run() {
        // Equal to the limit does not count: with limit 5, index 5 leaves the state as it is.
        if (!owner.stateBuilder.hasLimit() || (index > owner.stateBuilder.getLimit())) {
            owner.stateBuilder.setIndex(index);
        }
    }
}

/*
 * Runnable that calls callback.loadInBackground with the stored args on whatever thread runs it,
 * then posts a DeliverResult to the owner's mainHandler so the result reaches deliverResult on the
 * loader's creating thread.
 */
package app.face.warp;

public class LoadTask implements Runnable {
    public final Object[] args;
    public final ThreadedLoader owner;
    public final ThreadedLoader.LoadCallback callback;

    @Override
    public void run() {
        Object result = callback.loadInBackground(args);
        owner.mainHandler.post(new DeliverResult(owner, callback, result));
    }

    public LoadTask(ThreadedLoader owner, ThreadedLoader.LoadCallback callback, Object[] args) {
        this.owner = owner;
        this.callback = callback;
        this.args = args;
    }
}

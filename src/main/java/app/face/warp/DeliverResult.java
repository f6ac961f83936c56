/*
 * Runnable that passes a stored result to callback.deliverResult; LoadTask posts it to
 * ThreadedLoader.mainHandler, so delivery runs on the thread that created the loader.
 */
package app.face.warp;

public class DeliverResult implements Runnable {
    public final ThreadedLoader.LoadCallback callback;
    public final Object result;

    public DeliverResult(ThreadedLoader loader, ThreadedLoader.LoadCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        callback.deliverResult(result);
    }
}

/*
 * Runs a Callable on a background thread and hands its result to the owning DeferredResult, using
 * null when the call throws. A finished task whose holder has since moved to another task drops
 * its result. Otherwise the listener receives it at once, or it is parked as pending for
 * setListener to deliver.
 */
package app.core;

import java.util.concurrent.Callable;

public class CallableLoadTask extends DeferredResult.LoaderTask {
    public final DeferredResult holder;

    @Override
    public Object doInBackground(Object[] params) {
        try {
            return callable.call();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Object result) {
        DeferredResult holder = this.holder;
        // A newer task has replaced this one, so this result is stale.
        if (this != holder.task) {
            return;
        }
        holder.task = null;
        DeferredResult.ResultListener listener = holder.listener;
        if (listener == null) {
            // With no listener yet, the result is stored with this task's request id until
            // setListener is called.
            holder.pending = holder.new PendingResult(result, requestId);
        } else {
            listener.onResult(result, requestId);
        }
    }
    public final Callable callable;

    public CallableLoadTask(DeferredResult holder, int requestId, Callable callable) {
        holder.super(requestId);
        this.holder = holder;
        this.callable = callable;
    }
}

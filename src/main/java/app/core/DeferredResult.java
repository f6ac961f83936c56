package app.core;

/**
 * Holds the result of a background task until a listener is set to receive it.
 */
public class DeferredResult<T> {
    /** Receives live or pending results. */
    public interface ResultListener<T> {
        void onResult(T result, int requestId);
    }

    /** Background task whose result is delivered through this holder. */
    public abstract class LoaderTask extends BackgroundTask<Void, Void, T> {
        public final int requestId;

        public LoaderTask(int requestId) {
            this.requestId = requestId;
        }
    }

    /** A result which has not been delivered to the listener yet. */
    public class PendingResult {
        public final T result;
        public final int sequence;

        public PendingResult(T result, int sequence) {
            this.result = result;
            this.sequence = sequence;
        }
    }

    public ResultListener<T> listener;
    public LoaderTask task;
    /**
     * Holds at most one undelivered result. A newer one replaces it.
     */
    public PendingResult pending;

    /**
     * Sets the listener and delivers a pending result to it, if there is one.
     *
     * @param listener Listener that will be called once the result has been loaded.
     */
    public void setListener(ResultListener<T> listener) {
        this.listener = listener;
        // A null listener keeps any pending result for a later listener.
        if (listener != null && pending != null) {
            T result = pending.result;
            int sequence = pending.sequence;
            listener.onResult(result, sequence);
            // Cleared after delivery so a result is handed over only once.
            pending = null;
        }
    }

}

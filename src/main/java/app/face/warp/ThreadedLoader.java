package app.face.warp;

import android.os.Handler;
import android.os.HandlerThread;

public class ThreadedLoader {
    public final Handler mainHandler; // To the creating thread
    public final Handler loaderHandler; // To the loader thread

    public static abstract class LoadCallback<Args, Result> {
        public abstract void deliverResult(Result result);

        public abstract Result loadInBackground(Args... args);
    }

    /**
     * Must be constructed on a thread with a Looper, because new Handler() binds to the current
     * thread's looper.
     */
    public ThreadedLoader() {
        // Handler bound to the thread creating this loader
        mainHandler = new Handler();
        // Starts the thread for the loader

        final HandlerThread loader = new HandlerThread("loader");
        // The thread must be started before getLooper, which blocks until the looper exists.
        loader.start();
        // Creates a new Handler linked to the HandlerThread
        loaderHandler = new Handler(loader.getLooper());
    }
}

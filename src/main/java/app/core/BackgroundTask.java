package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a worker thread and hands its result to onPostExecute on the main thread,
 * unless the task was cancelled first.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    /** Worker threads shared by all tasks and by other background jobs. */
    public static final Executor executor = Executors.newCachedThreadPool();

    /** Set to skip onPostExecute; the future may be cancelled along with it. */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public Future<Result> future;

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    public final BackgroundTask<Params, Progress, Result> execute(final Params... params) {
        FutureTask<Result> task = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                final Result result = doInBackground(params);
                DeviceUtil.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled.get()) {
                            onPostExecute(result);
                        }
                    }
                });
                return result;
            }
        });
        future = task;
        executor.execute(task);
        return this;
    }

    public final boolean isDone() {
        return future != null && future.isDone();
    }
}

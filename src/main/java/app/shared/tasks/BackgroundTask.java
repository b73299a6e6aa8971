/*
 * One shared single-thread executor runs every task's doInBackground in submission order. It then
 * posts onPostExecute, with the result, to the main looper.
 */
package app.shared.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs doInBackground off the main thread, then onPostExecute with its result on the main thread.
 * Tasks run one after another, in the order they were executed.
 */
public abstract class BackgroundTask<Params, Result> {
    /**
     * Shared by every subclass, so a slow task delays all later ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public abstract Result doInBackground(Params... params);

    public void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(Params... params) {
        EXECUTOR.execute(() -> {
            Result result = doInBackground(params);
            // If doInBackground throws, this line is never reached, so onPostExecute does not run.
            new Handler(Looper.getMainLooper()).post(() -> onPostExecute(result));
        });
    }
}

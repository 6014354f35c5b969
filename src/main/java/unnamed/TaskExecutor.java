/*
 * Runs each BackgroundTask on a shared cached thread pool, then posts the outcome to the main
 * thread's handler. There the listener hears onFailure if the task recorded an error message and
 * onSuccess with its result otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background tasks and downloads, then tells the listener on the main thread.
 */
public enum TaskExecutor {
    INSTANCE;

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(final BackgroundTask task, final TaskListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                task.run();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error message alone decides the outcome, so a task that sets one
                        // fails even if it also has a result; onProgress is not called here.
                        if (task.getErrorMessage() != null) {
                            listener.onFailure(new TaskError(task.getErrorMessage()));
                        } else {
                            listener.onSuccess(task.getResult());
                        }
                    }
                });
            }
        });
    }
}

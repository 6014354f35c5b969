package unnamed;

/**
 * Hears the outcome of a BackgroundTask on the main thread.
 */
public interface TaskListener {
    void onSuccess(Object result);

    void onFailure(TaskError error);

    void onProgress(Object... args);
}

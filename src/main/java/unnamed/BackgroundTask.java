package unnamed;

/**
 * Work that TaskExecutor runs off the main thread. A task that sets an error message fails.
 */
public abstract class BackgroundTask {
    private String errorMessage;
    private Object result;

    protected abstract Object doInBackground();

    final void run() {
        try {
            result = doInBackground();
        } catch (RuntimeException e) {
            Logger.e("BackgroundTask", e);
            setErrorMessage(String.valueOf(e.getMessage()));
        }
    }

    public Object getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}

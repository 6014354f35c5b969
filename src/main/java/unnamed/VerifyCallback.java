package unnamed;

/**
 * Reports only success or the error message; it never touches the user or any cache.
 */
class VerifyCallback implements Callback2 {
    final UserManager manager;
    final ResultCallback2 callback;

    VerifyCallback(UserManager manager, ResultCallback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        this.callback.onResult(true, null);
    }

    @Override
    public void onError(String message) {
        this.callback.onResult(false, message);
    }
}

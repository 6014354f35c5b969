/*
 * Adapts an ApiCallback to ResultCallback. Success and error are forwarded unchanged, and both are
 * dropped when the wrapped callback is null.
 */
package unnamed;

class CallbackWrapper implements ResultCallback {
    final ApiCallback delegate;
    final RequestCacheManager manager;

    CallbackWrapper(RequestCacheManager cacheManager, ApiCallback callback) {
        this.manager = cacheManager;
        this.delegate = callback;
    }

    @Override
    public void onError(String error) {
        if (this.delegate != null)
            this.delegate.onError(error);
    }

    @Override
    public void onSuccess(Object result) {
        if (this.delegate != null)
            this.delegate.onSuccess(result);
    }
}

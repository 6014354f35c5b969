/*
 * Receives a background request's typed result or its error text, as CacheRequestTask delivers
 * them.
 */
package unnamed;

public abstract interface ResultCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String error);
}

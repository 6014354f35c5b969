/*
 * Receives the outcome of an API request, either a typed result or an error text.
 */
package unnamed;

public interface ApiCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(String error);
}

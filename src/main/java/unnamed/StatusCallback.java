/*
 * Reports an account request's outcome; the shown callbacks pass a null message on success.
 */
package unnamed;

public interface StatusCallback {
    void onResult(boolean success, String message);
}

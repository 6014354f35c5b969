package unnamed;

/**
 * Hears how a platform sign-in ended; message tells why it failed.
 */
public interface LoginResultListener {
    void onLoginResult(boolean success, String message);
}

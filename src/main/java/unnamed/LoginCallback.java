/*
 * On success, replaces the manager's user with the one cached under REGISTER and sets its platform
 * to 0, which refreshThirdPartyLogin treats as no third-party platform. Errors pass the message
 * on.
 */
package unnamed;

class LoginCallback implements ApiCallback {
    final UserManager manager;
    final StatusCallback callback;

    LoginCallback(UserManager manager, StatusCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        manager.user = manager.getCachedUser();
        manager.user.platform = 0;
        this.callback.onResult(true, null);
    }

    @Override
    public void onError(String message) {
        this.callback.onResult(false, message);
    }
}

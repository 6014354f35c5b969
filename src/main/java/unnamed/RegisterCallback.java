/*
 * On success, replaces the manager's user with the one cached under REGISTER and stamps it with
 * the third-party platform given to register, which refreshThirdPartyLogin reads later. Errors
 * pass the message on.
 */
package unnamed;

class RegisterCallback implements ApiCallback {
    final UserManager manager;
    final int platform;
    final StatusCallback callback;

    RegisterCallback(UserManager manager, int platform, StatusCallback callback) {
        this.manager = manager;
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object data) {
        manager.user = manager.getCachedUser();
        manager.user.platform = this.platform;
        this.callback.onResult(true, null);
    }

    @Override
    public void onError(String message) {
        this.callback.onResult(false, message);
    }
}

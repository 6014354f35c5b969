/*
 * Closes the presenter's loading dialog when run; doThirdPartyLogin posts it with a delay for
 * WEIXIN logins.
 */
package unnamed;

class LoginLoadingHideRunnable implements Runnable {
    final LoginPresenter owner;

    LoginLoadingHideRunnable(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideLoading();
    }
}

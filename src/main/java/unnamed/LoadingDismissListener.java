/*
 * Clears LoginPresenter.loading when the progress dialog is dismissed, which lets
 * checkNetworkAndLock accept the next request.
 */
package unnamed;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final LoginPresenter owner;

    LoadingDismissListener(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.loading = false;
    }
}

/*
 * Runs after a delay of 500 following a failed SMS code request, refreshing the image code on the
 * fragment that owns the callback.
 */
package unnamed;

import com.zenravio.yizhong.view.module.login.BaseLoginFragment;

class ResetCodeButtonRunnable implements Runnable {
    final GetCodeCallback owner;

    ResetCodeButtonRunnable(GetCodeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BaseLoginFragment.callRefreshImgCode(owner.fragment);
    }
}

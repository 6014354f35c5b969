/*
 * Handles the image-code request for a BaseLoginFragment. Success reloads the image and stops the
 * refresh animation; failure stops it and shows the default_fail drawable. Countdown ticks and
 * resets are ignored.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.login.BaseLoginFragment;

public class LoginCodeCallbackAdapter implements CodeCountdownCallback {
    final BaseLoginFragment fragment;

    public LoginCodeCallbackAdapter(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(int countdown) {
    }

    @Override
    public void onCountdownReset() {
    }

    @Override
    public void onSuccess() {
        BaseLoginFragment.callLoadImgCode(fragment);
        fragment.stopRefreshAnimation();
    }

    @Override
    public void onFailure() {
        // Skipped when the fragment is detached, since its views can no longer be updated.
        if (fragment.getActivity() != null) {
            fragment.stopRefreshAnimation();
            BaseLoginFragment.getImgCodeImage(fragment).setImageResource(R.drawable.default_fail);
        }
    }
}

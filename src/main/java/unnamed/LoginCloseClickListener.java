/*
 * Closes the whole hosting activity on click; getActivity() must be non-null, so the fragment must
 * still be attached.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.login.BaseLoginFragment;

public class LoginCloseClickListener implements View.OnClickListener {
    final BaseLoginFragment fragment;

    public LoginCloseClickListener(BaseLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}

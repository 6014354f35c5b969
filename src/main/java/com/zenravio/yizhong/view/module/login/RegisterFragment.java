/*
 * Sets up the shared login/register form as the registration screen. It requires a verification
 * code and submits the phone, password and code to the presenter's register call. Tapping the
 * protocol text opens WebActivity on the bundled agreement page, titled with the app name.
 */
package com.zenravio.yizhong.view.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.web.WebActivity;

public class RegisterFragment extends BaseLoginFragment {

    private TextView protocolView;

    @Override
    public View createContentView() {
        View rootView = super.createContentView();

        protocolView = (TextView) rootView.findViewById(R.id.tv_protocol);
        protocolView.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void setTitleViews(final TextView title, final TextView switchTitle) {
        title.setText(R.string.login_title_register);
    }

    @Override
    protected void submitLogin(String phone, String checkCode, String pwd) {
        // The argument order differs from this method's own: the presenter takes the password
        // before the code.
        presenter.register(phone, pwd, checkCode);
    }

    @Override
    public boolean needCode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_protocol:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_title", getString(R.string.app_name));
                // The page is loaded from the app's assets folder, not from the network.
                intent.putExtra("web_url", "file:///android_asset/agreement.html");
                startActivity(intent);
            default:
                break;
        }
    }
}

/*
 * Password-reset screen on the shared form. The login button is hidden, and the title bar's right
 * view becomes a "finish" action handled by a ForgetPwdClickListener built with this fragment.
 * handleClick runs the usual doLogin checks, and a passing form reaches submitLogin, which calls
 * presenter.changePassword.
 */
package com.zenravio.yizhong.view.module.login;

import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

import unnamed.ForgetPwdClickListener;

/**
 * 忘记密码
 */
public class ForgetPwdFragment extends BaseLoginFragment {

    private View finishButton;

    @Override
    public View createContentView() {
        View rootView = super.createContentView();

        // The base class has already looked up loginButton, so it can be hidden here.
        loginButton.setVisibility(View.GONE);

        return rootView;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public boolean needCode() {
        return true;
    }

    @Override
    protected void setTitleViews(TextView title, TextView subTitle) {
        title.setText(R.string.login_title_forget);
        finishButton = subTitle;
        subTitle.setVisibility(View.VISIBLE);
        subTitle.setText(R.string.finish);
        subTitle.setOnClickListener(new ForgetPwdClickListener(this));
    }

    @Override
    protected void submitLogin(String phone, String imgCode, String pwd) {
        presenter.changePassword(phone, pwd, imgCode);
    }

    public void handleClick() {
        doLogin();
    }
}

/*
 * Turns the shared login/register form into the password login screen. It hides the
 * verification-code rows, shows the third-party row and the forgot-password link, and sends their
 * clicks to onClick. Password and qq, weixin and weibo logins are handed to the presenter held by
 * the base form. Forgot password opens an activity for result with request code 1300, and
 * returning from it makes onActivityResult ask UserManager to auto-login. A result code of 1299
 * carrying a true success flag is passed up to the host activity, which then finishes.
 */
package com.zenravio.yizhong.view.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;

import unnamed.ActivityNavigator;
import unnamed.LoginRegisterClickListener;
import unnamed.UserManager;

/**
 * 登录主界面，可进行手机登录、第三方登录以及忘记密码跳转逻辑
 */
public class LoginFragment extends BaseLoginFragment {

    private View        qqButton;
    private View        weixinButton;
    private View        weiboButton;
    private View        forgetPwdButton;

    @Override
    public View createContentView() {
        View rootView = super.createContentView();
        qqButton = rootView.findViewById(R.id.login_qq);
        weixinButton = rootView.findViewById(R.id.login_weixin);
        weiboButton = rootView.findViewById(R.id.login_weibo);
        forgetPwdButton = rootView.findViewById(R.id.login_forget_pwd);
        forgetPwdButton.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.login_three_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.login_item_three).setVisibility(View.VISIBLE);
        // The code rows are hidden because needCode returns false and submitLogin never uses a
        // code.
        rootView.findViewById(R.id.login_item_code).setVisibility(View.GONE);
        rootView.findViewById(R.id.login_item_img_code).setVisibility(View.GONE);

        qqButton.setOnClickListener(this);
        weixinButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        forgetPwdButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void setTitleViews(final TextView title, final TextView switchTitle) {
        title.setText(R.string.login_title_login);
        switchTitle.setVisibility(View.VISIBLE);
        switchTitle.setText(R.string.login_title_register);
        // The switch title works as a link to the register screen; LoginRegisterClickListener
        // handles the tap.
        switchTitle.setOnClickListener(new LoginRegisterClickListener(this));
    }

    @Override
    protected void submitLogin(String phone, String checkCode, String pwd) {
        // checkCode is ignored here; only the phone and password reach the presenter.
        presenter.login(phone, pwd);
    }

    @Override
    public boolean needCode() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is tested before the request code, so a 1299 result takes this branch
        // whatever the request. For example, requestCode 1300 with resultCode 1299 never reaches
        // the auto-login below.
        if (resultCode == 1299) {
            if (data == null ? false : data.getBooleanExtra("result_key_is_success", false)) {
                // The fragment may already be detached, so the host activity is checked before it
                // gets the success result and is finished.
                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result_key_is_success", true);
                    getActivity().setResult(1299, intent);
                    getActivity().finish();
                }
            }
        } else if (requestCode == 1300) {
            UserManager.getInstance().autoLogin(getActivity(), false);
        }
    }

    @Override
    public void onClick(View v) {
        // The base form handles its own views first; ids not matched below fall through to default
        // and do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_forget_pwd:
                ActivityNavigator.startActivityForResultWithFragment(1300, getActivity(), BaseSwitchActivity.class, ForgetPwdFragment.class, null);
                break;
            case R.id.login_qq:
                presenter.loginByQq();
                break;
            case R.id.login_weixin:
                presenter.loginByWeixin();
                break;
            case R.id.login_weibo:
                presenter.loginBySina();
                break;
            default:
                break;
        }
    }
}

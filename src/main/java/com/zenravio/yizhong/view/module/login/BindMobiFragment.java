/*
 * Phone-binding screen built on the shared login form. It uses fragment_bind_phone, always asks
 * for a code and submits through presenter.bindMobile. It adds a keyboard-visibility listener and
 * a protocol link that opens the bundled agreement page in WebActivity. On release it logs the
 * user out unless login has completed.
 */
package com.zenravio.yizhong.view.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.web.WebActivity;

import unnamed.KeyboardVisibilityListener;
import unnamed.UserManager;

/**
 * 绑定手机号
 */
public class BindMobiFragment extends BaseLoginFragment {

    private TextView protocolText;// 协议提示

    @Override
    public View createContentView() {
        // The base call must come first, since it inflates the layout that the lookups below
        // search.
        View rootView = super.createContentView();
        View loginMsgView = rootView.findViewById(R.id.rl_bind_msg);
        //键盘显示隐藏监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardVisibilityListener(this, rootView, loginMsgView));

        protocolText = (TextView) rootView.findViewById(R.id.tv_protocol);
        // This fragment is the listener, so the tap reaches the tv_protocol case in onClick below.
        protocolText.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void setTitleViews(TextView title, TextView subTitle) {
        title.setText(R.string.login_title_bind);
    }

    @Override
    protected void submitLogin(String phone, String imgCode, String pwd) {
        presenter.bindMobile(phone, pwd, imgCode);
    }

    @Override
    public void releaseResources() {
        // Runs before super.releaseResources, which cancels the countdown and clears the
        // presenter.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().logout(); // 如果没有登录成功，清空用户数据
        }
        super.releaseResources();
    }

    @Override
    public boolean needCode() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; tv_protocol falls through its default case and is handled
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_protocol:
                Intent i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("web_title", getString(R.string.app_name));
                i.putExtra("web_url", "file:///android_asset/agreement.html");
                this.startActivity(i);
                break;
            default:
                break;
        }
    }
}

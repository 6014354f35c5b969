/*
 * Hosts the reservation web page and acts on JSON events the page sends. Each event that arrives
 * while the network is up is parsed into jsFeedback, which stays as the pending request until a
 * reply goes back through webHelper.sendJsEvent with the same type. Type 1 asks for user details
 * and may detour through the login screen (request 256) and the phone-binding screen (257), whose
 * results arrive in onActivityResult and answer the saved event. Type 2 starts an Alipay payment,
 * and forwardPayResult reports a status back to the page. A stack of page titles follows web
 * navigation: events push titles and goBack pops them.
 */
package com.zenravio.yizhong.view.module.shop.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.JSEventFeedback;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.User;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseWebActivity;
import com.zenravio.yizhong.view.module.login.BindMobiFragment;
import com.zenravio.yizhong.view.module.login.LoginFragment;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RecordDataKey;
import unnamed.DataStore;
import unnamed.MessageUtils;
import unnamed.IdListFormatter;
import unnamed.ActivityNavigator;
import unnamed.NetworkUtil;
import unnamed.PayChannel;
import unnamed.PayDispatcher;
import unnamed.ReservePayCallback;
import unnamed.ResetTitleTask;
import unnamed.ReserveBackTask;
import unnamed.ShareHelper;
import unnamed.UserManager;
import unnamed.WebViewHelper;
import unnamed.WebViewCallback;

/**
 * Description: 预约
 */
public class ReserveWebActivity extends BaseWebActivity {

    /**
     * Shown only while the title stack holds a single entry, or when a title event asks for it.
     */
    private ImageView shareButton;

    /**
     * Title stack; index 0 is the title shown when the page loads, and the last entry is the one
     * on screen.
     */
    private ArrayList<String> titles;

    /**
     * Set to "order_detail" once a payment starts, so the next back press closes the activity
     * instead of stepping back in the page history.
     */
    private String pendingAction = "";

    @Override
    protected void initTitleBar(View root) {
        super.initTitleBar(root);

        shareButton = (ImageView) root.findViewById(R.id.iv_head_right);
        shareButton.setVisibility(View.VISIBLE);

        shareButton.setImageResource(R.drawable.btn_share_black);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void loadPage() {
        // Seeds the stack with the current title, so goBack's pops always leave the root title in
        // place.
        titles = new ArrayList<>();
        titles.add(titleView.getText().toString());
    }

    @Override
    protected void initWebHelper() {
        webHelper = new WebViewHelper();
        webHelper.init(webView, new WebViewCallback(this));
        webHelper.setProgressParent(progressBarParent);
    }

    @Override
    public void goBack() {
        // Closes the activity when there is no web history, or when a payment has already been
        // started.
        if (!webView.canGoBack() || pendingAction.equals("order_detail")) {
            finish();
        } else {
            webView.goBack();
            pendingAction = "";

            // Pops the top title and shows the one beneath it; e.g. ["Shop","Menu","Pay"] gives
            // topIndex 2, leaving ["Shop","Menu"] and showing "Menu".
            int topIndex = titles.size() - 1;

            if (topIndex >= 0) {
                titles.remove(topIndex);
            }
            if (topIndex - 1 >= 0) {
                titleView.setText(titles.get(topIndex - 1));
            }

            // The share button comes back only on the root page, where one title remains.
            shareButton.setVisibility(titles.size() == 1 ? View.VISIBLE : View.GONE);
            noNetErrorView.setVisibility(!NetworkUtil.isNetworkAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Login result: if the user is now logged in but still needs a phone number bound,
            // chains to the bind screen; otherwise answers the saved event with user details. If
            // the user is still logged out, nothing is sent. Unlike sendFeedbackWithLogin, these
            // paths leave jsFeedback set.
            case 256:
                User user = UserManager.getInstance().getUser();
                if (user.isLogin()) {
                    if (user.isNeedBind()) {
                        ActivityNavigator.startActivityForResultWithFragment(257, this, BaseSwitchActivity.class, BindMobiFragment.class, null);
                    } else {
                        webHelper.sendJsEvent(jsFeedback.type, buildUserJson(user));
                    }
                }

                break;
            case 257:
                user = UserManager.getInstance().getUser();

                // The event is answered only once binding is no longer required.
                if (!user.isNeedBind()) {
                    webHelper.sendJsEvent(jsFeedback.type, buildUserJson(user));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();

        // The whole view tree is detached from the window before the base teardown, and the web
        // helper is released last.
        super.onDestroy();

        webHelper.release();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_head_right:
                shareShop();
                break;
        }
    }

/* ---- static accessors ----- */

    public static JSEventFeedback setJsEventFeedback(ReserveWebActivity instance, JSEventFeedback feedback) {
        // Both setters store the pending event and return it, so a caller can use the assignment
        // as an expression.
        instance.jsFeedback = feedback;
        return feedback;
    }

    public static JSEventFeedback assignJsEventFeedback(ReserveWebActivity instance, JSEventFeedback feedback) {
        instance.jsFeedback = feedback;
        return feedback;
    }

    public static WebView getWebView(ReserveWebActivity instance) {
        return instance.webView;
    }

/* -- process js event-- */

    /**
     * 刷新titlebar
     */
    public static void refreshTitleBar(ReserveWebActivity instance) {
        instance.updateTitleBar();
    }

    private void updateTitleBar() {
        // Nothing is pushed when no event is pending.
        if (jsFeedback == null) {
            return;
        }

        // param2 "1" shows the share button; null or any other number hides it. The new title
        // (param1) is pushed and displayed, so goBack can later restore the previous one.
        shareButton.setVisibility(jsFeedback.param2 != null && Integer.valueOf(jsFeedback.param2) == 1 ? View.VISIBLE : View.GONE);

        titles.add(jsFeedback.param1);

        titleView.setText(jsFeedback.param1);
    }

    /**
     * 分发支付结果
     *
     * @param status 支付状态
     */
    public static void forwardPayResult(ReserveWebActivity instance, int status) {
        instance.notifyPayResult(status);
    }

    private void notifyPayResult(int status) {
        if (jsFeedback != null) {
            // The reply carries the status and param2 as a quoted JSON string; for example, status
            // 1 with param2 "A1" yields {"payResult":1,"order_sn":"A1"}. Nothing is sent when no
            // event is pending.
            String param = "{\"payResult\":" + status + ",\"order_sn\":" + JSONObject.quote(String.valueOf(jsFeedback.param2)) + "}";
            webHelper.sendJsEvent(jsFeedback.type, param);
        }
    }

    /**
     * jsEvent(String json) bridge of reservation
     */
    public static void dispatchJsEvent(ReserveWebActivity instance, String json) {
        instance.handleJsEvent(json);
    }

    private void handleJsEvent(String json) {
        //网络判断
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
            return;
        }

        IdListFormatter formatter = new IdListFormatter();
        jsFeedback = formatter.parse(json, JSEventFeedback.class);

        // Types 3 and 5 post their work to the helper's handler, so it runs later. Type 5 calls
        // goBackOrForward(-2) straight away, skipping two history entries. Type 6 replies at once
        // and clears the pending event. Types not listed leave the parsed event pending without
        // acting on it.
        switch (jsFeedback.type) {
            case 1:
                sendFeedbackWithLogin();
                break;
            case 2:
                payWithAlipay();
                break;
            case 3:
                webHelper.getHandler().post(new ResetTitleTask(this));
                break;
            case 5:
                webHelper.getHandler().post(new ReserveBackTask(this));
                webView.goBackOrForward(-2);
                break;
            case 4:
                finish();
                break;
            case 6:
                webHelper.sendJsEvent(jsFeedback.type, "{\"to\":\"" + jsFeedback.param1 + "\"}");
                jsFeedback = null;
                break;
        }
    }

    /**
     * A logged-out user gets a toast and the login screen, and the reply waits for
     * onActivityResult. A user who still needs binding is sent to the bind screen. Only a fully
     * ready user is answered here, and the pending event is then cleared.
     */
    private void sendFeedbackWithLogin() {
        User user = UserManager.getInstance().getUser();

        if (!user.isLogin()) {
            MessageUtils.showCenterToastRes(this, R.string.please_login_first);
            ActivityNavigator.startActivityForResultWithFragment(256, this, BaseSwitchActivity.class, LoginFragment.class, null);
        } else {
            if (user.isNeedBind()) {
                ActivityNavigator.startActivityForResultWithFragment(257, this, BaseSwitchActivity.class, BindMobiFragment.class, null);
            } else {
                if (jsFeedback != null) {
                    webHelper.sendJsEvent(jsFeedback.type, buildUserJson(user));
                    jsFeedback = null;
                }
            }
        }
    }

    /**
     * Builds {"userID","userName","mobile","shopName"}, using the activity title as the shop name.
     * On a JSONException the trace is printed and the keys already added are kept.
     */
    private String buildUserJson(User user) {
        JSONObject object = new JSONObject();

        try {
            object.put("userID", user.uid);
            object.put("userName", user.nickname);
            object.put("mobile", user.mobiNum);
            object.put("shopName", title);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    private void payWithAlipay() {
        ReservePayCallback callback = new ReservePayCallback(this);
        MessageUtils.showProgressDialog(this, "正在打开支付宝...", null);
        // param1 of the event is handed to the Alipay channel as the payment data, with a callback
        // bound to this activity.
        PayDispatcher.pay(this, PayChannel.ALIPAY, jsFeedback.param1, callback);

        pendingAction = "order_detail";
    }

    private void shareShop() {
        // Sharing needs the shop detail in DataStore; without it the tap does nothing.
        Shop shop = (Shop) DataStore.getInstance().get(RecordDataKey.SHOP_DETAIL);

        if (shop != null) {
            ShareBean shareBean = new ShareBean();
            shareBean.setTitle(shop.name + "的菜单");
            // The description comes from the first story entry, and only when the story list is
            // non-empty.
            if (!shop.story.isEmpty()) {
                shareBean.setDesc(shop.story.get(0).content);
            }
            shareBean.setContentUrl(shop.reserve.shareUrl);
            shareBean.setImagePath(shop.cover.url);

            new ShareHelper(this).share(shareBean);
        }
    }

}

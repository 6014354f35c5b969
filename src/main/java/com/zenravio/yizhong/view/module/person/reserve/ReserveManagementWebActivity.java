/*
 * Hosts a reservation-management web page and acts on events the page sends to handleJsEvent.
 * Depending on the event type it starts an Alipay payment, posts ReserveRefreshRunnable or
 * ReserveNavRunnable, opens a shop, or echoes a value back. titleHistory works as a stack of
 * titles: loadPage seeds it, updateTitle pushes, and goBack pops as the web view steps back.
 * jsFeedback keeps the last parsed event. sendPayResult answers the page under that event's type,
 * with its param2 as order_sn.
 */
package com.zenravio.yizhong.view.module.person.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.JSEventFeedback;
import com.zenravio.yizhong.view.component.BaseWebActivity;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventUtils;
import unnamed.MessageUtils;
import unnamed.IdListFormatter;
import unnamed.NetworkUtil;
import unnamed.PayChannel;
import unnamed.PayDispatcher;
import unnamed.ReserveManagementPayCallback;
import unnamed.ReserveNavRunnable;
import unnamed.ReserveRefreshRunnable;
import unnamed.ReserveWebListener;
import unnamed.WebViewHelper;

public class ReserveManagementWebActivity extends BaseWebActivity {

    /**
     * Title stack, oldest first; the last entry is the title currently shown.
     */
    private List<String> titleHistory;

    @Override
    protected void loadPage() {
        // Each call starts a new stack holding only the title shown at that moment.
        titleHistory = new ArrayList<>();
        titleHistory.add(titleView.getText().toString());
    }

    @Override
    protected void initWebHelper() {
        // The helper gets its listener from this activity and shows load progress in
        // progressBarParent.
        webHelper = new WebViewHelper();
        webHelper.attach(webView,new ReserveWebListener(this));
        webHelper.setProgressView(progressBarParent);
    }

    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();

            // Example: history [A, B, C]. lastIndex is 2, so C is removed, leaving [A, B], and
            // index 1 restores B. With only [A], the stack empties and the title is left
            // unchanged.
            int offset = 1;
            int lastIndex = titleHistory.size() - offset;
            if (lastIndex >= 0) {
                titleHistory.remove(lastIndex);
            }

            if ((lastIndex - 1) >= 0) {
                titleView.setText(titleHistory.get(lastIndex - offset));
            }

            // The no-network view is re-evaluated after every in-page back step.
            noNetErrorView.setVisibility(NetworkUtil.isNetworkAvailable()?View.GONE:View.VISIBLE);
        } else {
            // With no web history left, back closes the screen.
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the base class's own teardown.
        webHelper.release();
    }

    private void startAlipay() {
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterText(this, getResources().getString(R.string.not_network));
        } else {
            // 支付回调
            ReserveManagementPayCallback payCallback = new ReserveManagementPayCallback(this);
            MessageUtils.showCenterText(this, "正在打开支付宝...");
            // The event's param1 is the payment payload handed to PayDispatcher, along with the
            // callback built above.
            PayDispatcher.pay(this, PayChannel.ALIPAY, jsFeedback.param1, payCallback);
        }
    }

    public void sendPayResult(int result) {
        if (jsFeedback != null) {
            // Example: result 1 and param2 "X" send {"payResult":1,"order_sn":"X"}. Nothing is
            // sent once jsFeedback is null, as it is after a type-6 event.
            String paramJson = "{\"payResult\":" + result + ",\"order_sn\":\"" + jsFeedback.param2 + "\"}";
            webHelper.sendToJs(jsFeedback.type, paramJson);
        }
    }


    public void handleJsEvent(String param) {
        // Without a network the method returns before parsing, so jsFeedback keeps the previous
        // event.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
            return;
        }
        jsFeedback = new IdListFormatter().parse(param, JSEventFeedback.class);
        switch (jsFeedback.type) {
            case 2://支付宝
                startAlipay();
                break;
            case 3:
                // Types 3 and 5 do not run their work inline but post it to the helper's handler.
                webHelper.getHandler().post(new ReserveRefreshRunnable(this));
                break;
            case 4:
                openShopDetail(jsFeedback.param1);
                break;
            case 5:
                webHelper.getHandler().post(new ReserveNavRunnable(this));
                break;
            case 6:
                // Returns param1 to the page as {"to":...}, then clears jsFeedback so a later
                // sendPayResult sends nothing.
                webHelper.sendToJs(jsFeedback.type,"{\"to\":\"" + jsFeedback.param1 + "\"}");
                jsFeedback = null;
                break;
            default:
                break;
        }
    }

    private void openShopDetail(String param1) {
        // parseInt throws NumberFormatException when param1 is not a decimal integer.
        int shopId = Integer.parseInt(param1);

        MobclickAgent.onEvent(this, "shop_detail_click", EventUtils.buildParams("点餐订单",shopId));
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("ShopDetail_id", shopId);
        startActivity(intent);
    }

    /**
     * Shows the given title, then pushes jsFeedback.param1 onto titleHistory and shows that.
     * jsFeedback must therefore be non-null when this runs.
     */
    public void updateTitle(String param1) {
        titleView.setText(param1);
        titleHistory.add(jsFeedback.param1);
        titleView.setText(jsFeedback.param1);
    }
}

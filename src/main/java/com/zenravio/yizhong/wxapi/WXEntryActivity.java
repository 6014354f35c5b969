/*
 * Receives the intents WeChat sends back. onCreate and onNewIntent pass each intent to the WeChat
 * API, which calls onReq or onResp. A response picks a message by its kind (sign-in or share) and
 * its error code, hands the message and the success flag to WXEntryCallback, then closes the
 * screen.
 */
package com.zenravio.yizhong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zenravio.yizhong.R;

import unnamed.WXEntryCallback;

/**
 * WeChat starts this screen with its answer to a sign-in or a share; the outcome is shown as a toast
 * and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // If the API does not handle the intent, no callback will follow, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest delivery before handling it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not served; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        boolean success = resp.errCode == BaseResp.ErrCode.ERR_OK;
        // Only a SendAuth response counts as sign-in; every other response type gets the share
        // messages.
        boolean login = resp instanceof SendAuth.Resp;
        int message;
        if (success) {
            message = login ? R.string.sc_login_success : R.string.record_share_success;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            message = login ? R.string.sc_login_cancel : R.string.record_share_cancel;
        } else {
            message = login ? R.string.sc_login_failed : R.string.record_share_failed;
        }
        // The success flag goes along for share results too, not only for sign-ins.
        new WXEntryCallback(this).onLoginResult(success, getString(message));
        finish();
    }
}

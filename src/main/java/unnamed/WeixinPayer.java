/*
 * Keeps one payer for the process, rebound to the latest activity, and sends a ready-made WeChat
 * PayReq. A failure before WeChat accepts the request goes to the callback.
 */
package unnamed;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付: hands the signed request to WeChat; a phone without WeChat fails at once.
 */
public class WeixinPayer extends AbstractPayer<PayReq> {

    private static WeixinPayer instance;

    private WeixinPayer(Activity activity) {
        super(activity);
    }

    public static synchronized WeixinPayer getInstance(Activity activity) {
        if (instance == null) {
            instance = new WeixinPayer(activity);
        } else {
            // An existing instance takes the new activity, so the API is created against the
            // screen that asked.
            instance.activity = activity;
        }
        return instance;
    }

    @Override
    public void pay(PayReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, true);
        if (!api.isWXAppInstalled()) {
            callback.onFailure("未安装微信");
        } else if (!api.registerApp(req.appId) || !api.sendReq(req)) {
            callback.onFailure("微信支付失败");
        }
    }
}

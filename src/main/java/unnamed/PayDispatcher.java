/*
 * Chooses the shared payer for a channel, attaches the callback and starts the payment, all in one
 * static call.
 */
package unnamed;

import android.app.Activity;

/**
 * 支付分配器：分配到具体的支付调度，支付
 *
 */
public class PayDispatcher {

    /**
     * 根据支付渠道枚举获取Payer
     */
    private static AbstractPayer getPayer(Activity activity, PayChannel channel, PayCallback callback) {
        AbstractPayer payer;
        switch (channel) {
            case ALIPAY:
            // Any value not listed below falls through to the Alipay payer.
            default:
                payer = AlipayPayer.getInstance(activity);
                break;
            case WEIXIN:
                payer = WeixinPayer.getInstance(activity);
                break;
            case UNIPON:
                payer = UnionPayPayer.getInstance(activity);
                break;
        }
        payer.setCallback(callback);
        return payer;
    }

    /**
     * 获取Payer执行pay
     */
    public static void pay (Activity activity, PayChannel channel, Object orderInfo, PayCallback callback) {
        // orderInfo passes through the raw payer type, so it must be a String for the Alipay and
        // UnionPay payers; any other type fails with ClassCastException.
        getPayer(activity, channel, callback).pay(orderInfo);
    }
}

/*
 * Payment channels that PayDispatcher switches on, each with a label.
 */
package unnamed;

/**
 * 支付渠道枚举
 *
 */
public enum PayChannel {

    // 支付宝、微信、银联
    ALIPAY("支付宝"), WEIXIN("微信"), UNIPON("银联");

    private PayChannel(String label) {
        this.label = label;
    }

    private String label;
}

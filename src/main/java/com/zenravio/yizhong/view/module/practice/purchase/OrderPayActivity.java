/*
 * Payment screen for one order. initData fetches the order named by the order_sn extra. Once
 * setOrder has stored it, applyOrderDetails (reached through initOrderDetails) fills in the kind,
 * count and total, selects Alipay and starts a per-second countdown from the order's time limit.
 * Paying hands the order's Alipay or WeChat data to PayDispatcher, and the result is then queried
 * through PayResultApi, with retries posted as message 5 one second apart until it reports paid or
 * the retry limit passes. A confirmed payment returns code 564 with the order number, and backing
 * out returns code 4. The handler is made with the activity and dropped in onDestroy, and both
 * places that post to it check it for null first.
 */
package com.zenravio.yizhong.view.module.practice.purchase;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Kind;
import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.data.bean.PayResult;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.OrderPayItem;

import unnamed.OrderDetailApi;
import unnamed.PayResultApi;
import unnamed.OrderPayHandler;
import unnamed.AlipayOptionClickListener;
import unnamed.WechatOptionClickListener;
import unnamed.PayButtonClickListener;
import unnamed.OrderPayCallback;
import unnamed.PayResultCallback;
import unnamed.OrderPayLoadCallback;
import unnamed.OrderPayExitListener;
import unnamed.MessageUtils;
import unnamed.RemindInfo;
import unnamed.ImageLoader;
import unnamed.PayChannel;
import unnamed.PayDispatcher;
import unnamed.NetworkUtil;

public class OrderPayActivity extends BaseToolbarActivity {

    /**
     * Read from the where_entrance extra in applyOrderDetails; used only through getEntrance.
     */
    private String entrance;
    private OrderPayItem kindItem;
    private TextView buyNumText;
    private TextView totalPriceText;
    private OrderPayItem alipayItem;
    private OrderPayItem wxPayItem;

    private TextView payButton;
    private Order order;
    // 1 = Alipay, 2 = WeChat Pay
    private int payType;
    private String priceFormat = "¥%1$.2f";

    private Handler handler;
    private PayResultApi queryService;
    /**
     * Counts pollOrderStatus calls; handlePayResult stops retrying once it passes 15, and
     * setPollCount can reset it.
     */
    private int pollCount = 0;
    /**
     * Seconds left to pay, loaded from the order's payTimeLimit; decrementRemainSeconds lowers it
     * by one, and a negative value means time has run out.
     */
    private long remainSeconds;

    private TextView payTimeText;
    /**
     * The span offsets in formatCountdown depend on the three characters before the first %s and
     * the single character between the two placeholders.
     */
    private String timeoutFormat = "请您在%s分%s秒内完成支付，否则订单将自动取消。";
    private ForegroundColorSpan minutesSpan;
    private ForegroundColorSpan secondsSpan;

    public OrderPayActivity() {
        queryService = new PayResultApi();
        handler = new OrderPayHandler(this);
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_pay, null);
    }

    @Override
    protected void initData() {
        super.initData();
        // OrderPayLoadCallback receives the fetched order detail.
        String orderSn = getIntent().getStringExtra("order_sn");
        OrderDetailApi orderDetailService = new OrderDetailApi();
        orderDetailService.fetchOrderDetail(orderSn, new OrderPayLoadCallback(this));
    }

    @Override
    protected void initListener() {
        super.initListener();

        alipayItem.setSelectListener(new AlipayOptionClickListener(this));
        wxPayItem.setSelectListener(new WechatOptionClickListener(this));
        payButton.setOnClickListener(new PayButtonClickListener(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle(getResources().getString(R.string.confirm_pay_order));
    }

    @Override
    protected void initView() {
        super.initView();
        payTimeText = (TextView) findView(R.id.tv_order_pay_time);
        kindItem = (OrderPayItem) findView(R.id.order_pay_kind);
        buyNumText = (TextView) findView(R.id.tv_buy_kind_num);
        totalPriceText = (TextView) findView(R.id.tv_kind_total_price);
        alipayItem = (OrderPayItem) findView(R.id.order_pay_alipay);
        wxPayItem = (OrderPayItem) findView(R.id.order_pay_wx);
        payButton = (TextView) findView(R.id.tv_pay_order);
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place when the activity finishes;
        // OrderCommitActivity resets its form on code 4.
        setResult(4);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the pending countdown (3) and poll (5) messages and nulls the handler, so the
        // null checks in updateCountdown and handlePayResult stop any further posting.
        if (handler != null) {
            handler.removeMessages(3);
            handler.removeMessages(5);
            handler = null;
        }
    }

    public SpannableString formatCountdown(String minutes, String seconds) {
        SpannableString spannable = new SpannableString(String.format(timeoutFormat, minutes, seconds));
        // The minutes start after the three-character prefix and the seconds one character after
        // the minutes. Example: minutes "14" and seconds "5" colour indexes 3 to 5 and 6 to 7.
        spannable.setSpan(minutesSpan, 3, minutes.length() + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int secondsStart = minutes.length() + 4;
        int secondsEnd = secondsStart + seconds.length();
        spannable.setSpan(secondsSpan, secondsStart, secondsEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        payTimeText.setText(spannable);
        return spannable;
    }

    private void applyOrderDetails() {
        // Spans are created before updateCountdown because formatCountdown applies them.
        minutesSpan = new ForegroundColorSpan(getResources().getColor(R.color.nc8_coffeeyellow));
        secondsSpan = new ForegroundColorSpan(getResources().getColor(R.color.nc8_coffeeyellow));
        remainSeconds = order.orderInfo.payTimeLimit;
        updateCountdown();
        Kind kind = order.orderInfo.kind;
        ImageLoader.displayDefault(kind.img.url, kindItem.getIcon());
        kindItem.setTitle(kind.title);
        kindItem.setMsg(String.format(priceFormat, kind.price.current));
        buyNumText.setText(String.valueOf(order.orderInfo.num));
        totalPriceText.setText(String.format(priceFormat, order.orderInfo.sumPrice));
        // Alipay is the default; setPayType can change it later.
        payType = 1;
        alipayItem.setSelected(true);
        entrance = getIntent().getStringExtra("where_entrance");
    }

    private void updateCountdown() {
        // A negative remainder closes the order and ends the countdown without posting another
        // tick, while zero still shows 0 and 0.
        if (remainSeconds < 0) {
            closeOrderOnTimeout();
            return;
        }
        // Seconds are not zero-padded: 65 seconds left shows as 1 and 5.
        String minutes = String.valueOf(remainSeconds / 60);
        String seconds = String.valueOf(remainSeconds % 60);
        payTimeText.setText(formatCountdown(minutes, seconds));
        if (handler != null) {
            // Posts message 3 one second later for the next tick; onDestroy removes it.
            handler.sendEmptyMessageDelayed(3, 1000);
        }
    }

    private void startPay() {
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterText(this, getResources().getString(R.string.not_network));
            return;
        }
        OrderPayCallback payCallback = new OrderPayCallback(this);
        // Type 1 passes the order's Alipay info as it is, type 2 converts the WeChat info into a
        // pay request, and any other type does nothing.
        if (payType == 1) {
            MessageUtils.showCenterText(this, "正在打开支付宝...");
            PayDispatcher.pay(this, PayChannel.ALIPAY, order.alipayInfo, payCallback);
        } else if (payType == 2) {
            MessageUtils.showCenterText(this, "正在打开微信支付...");
            PayDispatcher.pay(this, PayChannel.WEIXIN, order.wxpayInfo.transform2PayReq(), payCallback);
        }
    }

    private void handlePayResult(PayResult result) {
        // A missing result or any type other than 1 counts as not yet paid.
        if (result == null || result.type != 1) {
            if (handler == null) {
                return;
            }
            // pollCount rises once per pollOrderStatus, so retries continue while at most 15 polls
            // have run, and the next unpaid answer after that shows failure.
            if (pollCount <= 15) {
                Message newMsg = Message.obtain();
                newMsg.what = 5;
                handler.sendMessageDelayed(newMsg, 1000);
            } else {
                showPayFailed();
            }
            return;
        }
        // A paid result succeeds only when the amount paid equals the order's total exactly; any
        // other amount shows failure.
        if (result.realPay == order.orderInfo.sumPrice) {
            showPaySuccess();
        } else {
            showPayFailed();
        }
    }

    private void pollOrderStatus() {
        pollCount++;
        queryService.fetchPayResult(order.orderSn, new PayResultCallback(this));
    }

    private void showPayFailed() {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterToastRes(this, R.string.pay_result_fail);
    }

    private void showPaySuccess() {
        MessageUtils.clearProgressDialog();
        MessageUtils.showCenterToastRes(this, R.string.pay_result_success);
        Intent intent = new Intent();
        intent.putExtra("orderSn", order.orderSn);
        // Code 564 with orderSn is what OrderCommitActivity reads to open the order detail.
        setResult(564, intent);
        finish();
    }

    private void closeOrderOnTimeout() {
        OrderPayExitListener exitListener = new OrderPayExitListener(this);
        RemindInfo config = new RemindInfo();
        config.message = getResources().getString(R.string.experience_order_trade_close_prompt);
        config.confirmText = getResources().getString(R.string.dialog_exit_confirm);
        MessageUtils.showRemindDialogFull(this, config, exitListener, true, false, false);
        // Set to -1 so the countdown stays in its ended state.
        remainSeconds = -1;
    }

    /**
     * Static helpers let other classes store the order, change the payment type and poll count,
     * step the countdown and start payment, polling or result handling.
     */
    public static OrderPayItem getAlipayItem(OrderPayActivity activity) {
        return activity.alipayItem;
    }

    public static OrderPayItem getWxPayItem(OrderPayActivity activity) {
        return activity.wxPayItem;
    }

    public static void setPayType(OrderPayActivity activity, int payType) {
        activity.payType = payType;
    }

    public static String getEntrance(OrderPayActivity activity) {
        return activity.entrance;
    }

    public static void setOrder(OrderPayActivity activity, Order order) {
        activity.order = order;
    }

    public static void initOrderDetails(OrderPayActivity activity) {
        activity.applyOrderDetails();
    }

    public static void decrementRemainSeconds(OrderPayActivity activity) {
        activity.remainSeconds--;
    }

    public static void tickCountdown(OrderPayActivity activity) {
        activity.updateCountdown();
    }

    public static void requestPollOrderStatus(OrderPayActivity activity) {
        activity.pollOrderStatus();
    }

    public static void setPollCount(OrderPayActivity activity, int pollCount) {
        activity.pollCount = pollCount;
    }

    public static void triggerPay(OrderPayActivity activity) {
        activity.startPay();
    }

    public static void onPayResult(OrderPayActivity activity, PayResult result) {
        activity.handlePayResult(result);
    }
}

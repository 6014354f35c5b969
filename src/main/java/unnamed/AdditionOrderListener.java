/*
 * After an order is created, stores its quantity on the form through setBuyCount and opens
 * OrderPayActivity with the order number, using request code 0. A failure shows the error text
 * centered on the form.
 */
package unnamed;

import android.content.Intent;

import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.module.practice.purchase.AdditionActivity;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

/**
 * A created order goes on to payment; its result (4 back, 564 paid) comes back to the form.
 */
public class AdditionOrderListener implements ApiCallback<Order> {
    private final AdditionActivity activity;

    public AdditionOrderListener(AdditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order order) {
        AdditionActivity.setBuyCount(activity, order.orderInfo.num);
        Intent intent = new Intent(activity, OrderPayActivity.class);
        // The payment screen reads the order number under the key "order_sn".
        intent.putExtra("order_sn", order.orderSn);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onError(String error) {
        MessageUtils.showCenterText(activity, error);
    }
}

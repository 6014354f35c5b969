/*
 * Handles the result of submitting an order on the order commit screen. The progress dialog is
 * cleared first in both cases. A returned order lowers the selected kind's stock and opens the
 * payment screen. An error is shown to the user, and two specific messages also close the screen.
 */
package unnamed;

import android.content.Intent;

import com.zenravio.yizhong.data.bean.Order;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class OrderCommitCallback implements ApiCallback<Order> {
	final OrderCommitActivity activity ;
	public OrderCommitCallback(OrderCommitActivity orderCommit) {
		activity = orderCommit;
	}

	@Override
	public void onSuccess(Order order) {
		MessageUtils.clearProgressDialog();
        if (order != null) {
            // 订单生成成功, 跳转到付款页面.
        	OrderCommitActivity.getKinds(activity).get(OrderCommitActivity.getSelectedIndex(activity)).surplusNum -= order.orderInfo.num;
            if (OrderCommitActivity.getKinds(activity).get(OrderCommitActivity.getSelectedIndex(activity)).surplusNum == 0){
                int index = OrderCommitActivity.getFirstAvailableIndex(activity);
                if (index!=-1){
                    OrderCommitActivity.setSelectedIndex(activity,index);
                }
            }
            Intent orderPay = new Intent(activity, OrderPayActivity.class);
            // The payment screen receives the opening screen's tag and the order number, and is
            // started with request code 0.
            orderPay.putExtra("where_entrance", OrderCommitActivity.TAG);
            orderPay.putExtra("order_sn", order.orderSn);
            activity.startActivityForResult(orderPay, 0);
        }
	}

	@Override
	public void onError(String error) {
		MessageUtils.clearProgressDialog();
        MessageUtils.showCenterText(activity, error);
        // Only these two messages set the status to 2 and close the screen.
        if ("活动已下架！".equals(error) || "活动已结束！".equals(error)) {
        	OrderCommitActivity.updateStatus(activity,2);
            activity.finish();
        }
	}
}

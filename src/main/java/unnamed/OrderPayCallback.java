/*
 * On payment success, shows a result-check progress dialog and polls the order status from a count
 * of zero; on failure, shows the reason as centred text.
 */
package unnamed;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class OrderPayCallback implements PayCallback {
	final OrderPayActivity activity;
	public OrderPayCallback(OrderPayActivity orderPayActivity) {
		this.activity = orderPayActivity;
	}

	@Override
	public void onSuccess() {
		MessageUtils.showProgressDialogRes(activity, 
				R.string.pay_result_check, null);
        // The count is reset before the first poll is requested.
        OrderPayActivity.setPollCount(activity,0);
        OrderPayActivity.requestPollOrderStatus(activity);
		
	}

	@Override
	public void onFailure(String reason) {
		MessageUtils.showCenterText(activity, reason);
		
	}
}

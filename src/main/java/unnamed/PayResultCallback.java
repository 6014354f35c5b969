/*
 * Callback for the payment result request. A result is handed to OrderPayActivity.onPayResult,
 * while an error clears the progress dialog here and shows the message centered.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.PayResult;
import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class PayResultCallback implements ApiCallback<PayResult> {
	final OrderPayActivity activity;
	public PayResultCallback(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	@Override
	public void onSuccess(PayResult result) {
		OrderPayActivity.onPayResult(activity,result);
	}

	@Override
	public void onError(String error) {
		 MessageUtils.clearProgressDialog();
         MessageUtils.showCenterText(activity, error);		
	}

}

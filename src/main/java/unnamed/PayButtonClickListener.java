/*
 * Click handler for the pay button; it only forwards the click to OrderPayActivity.triggerPay.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class PayButtonClickListener implements View.OnClickListener {
	final OrderPayActivity activity;
	public PayButtonClickListener(OrderPayActivity orderPayActivity) {
		this.activity = orderPayActivity;
	}

	@Override
	public void onClick(View v) {
		OrderPayActivity.triggerPay(activity);
	}

}

/*
 * Click handler for the Alipay option: it selects the Alipay item, clears the WeChat item's
 * selection and stores pay type 1 on the activity, where the WeChat option stores 2.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class AlipayOptionClickListener implements View.OnClickListener {
	final OrderPayActivity activity;
	public AlipayOptionClickListener(OrderPayActivity orderPayActivity) {
		this.activity = orderPayActivity;
	}

	@Override
	public void onClick(View view) {
		OrderPayActivity.getAlipayItem(activity).setSelected(true);
        OrderPayActivity.getWxPayItem(activity).setSelected(false);
        OrderPayActivity.setPayType(activity,1);
		
	}
}

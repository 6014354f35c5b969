/*
 * Click handler for the WeChat option: it selects the WeChat item, clears Alipay's selection and
 * stores pay type 2 on the activity, mirroring the Alipay option, which stores 1.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.module.practice.purchase.OrderPayActivity;

public class WechatOptionClickListener implements View.OnClickListener {
	public WechatOptionClickListener(OrderPayActivity orderPayActivity) {
		activity = orderPayActivity;
	}

	final OrderPayActivity activity;

	@Override
	public void onClick(View view) {
		OrderPayActivity.getWxPayItem(activity).setSelected(true);
        OrderPayActivity.getAlipayItem(activity).setSelected(false);
        OrderPayActivity.setPayType(activity,2);
		
	}
}

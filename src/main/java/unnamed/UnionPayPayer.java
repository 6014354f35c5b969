/*
 * UnionPay channel that uses the same shared-instance scheme as AlipayPayer: getInstance reuses
 * one payer and points it at the latest activity.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 银联支付
 *
 */
public class UnionPayPayer extends AbstractPayer<String> {
	
	private static UnionPayPayer instance;
	
	private String mode = "01";

	public static synchronized UnionPayPayer getInstance(Activity activity){
		if(instance == null){
			instance = new UnionPayPayer(activity);
		} else {
			instance.activity = activity;
		}
		return instance;
	}

	private UnionPayPayer(Activity activity) {
		super(activity);
	}

	/**
	 * tn 订单信息
	 */
	@Override
	public void pay(String tn) {
		// A null or empty transaction number only shows a short toast, and the callback is not
		// notified.
		if (TextUtils.isEmpty(tn)) {
			Toast.makeText(activity, "tn获取失败", Toast.LENGTH_SHORT).show();
		}
	}
}

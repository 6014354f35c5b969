/*
 * Shows the result message on the WeChat entry activity whether the outcome succeeded or failed.
 */
package unnamed;

import com.zenravio.yizhong.wxapi.WXEntryActivity;

public class WXEntryCallback implements LoginResultListener{
	
	final WXEntryActivity activity;
	
	public WXEntryCallback(final WXEntryActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoginResult(boolean success, String msg) {
		MessageUtils.showCenterText(activity, msg);
	}
	
}

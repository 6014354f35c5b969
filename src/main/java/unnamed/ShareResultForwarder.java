/*
 * Gives the success toast for ShareHelper.shareTo through ShareSdk; a failure and its error text
 * are dropped.
 */
package unnamed;

class ShareResultForwarder implements LoginResultListener {
	
	final ShareHelper helper;
	
	ShareResultForwarder(ShareHelper helper) {
		this.helper = helper;
	}
	
	@Override
	public void onLoginResult(boolean result, String error) {
		if (result) {
			helper.showToast("分享成功");
		}
	}
}

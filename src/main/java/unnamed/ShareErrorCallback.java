/*
 * Turns an outcome from the new share dialog into a centered message. Success gives success text.
 * An error containing 21332 gives a Sina token-expired prompt, any other error is shown as it is,
 * and an empty error gives an unknown-SDK-error text.
 */
package unnamed;

class ShareErrorCallback implements LoginResultListener {
	final ShareNewDialogListener parent;
	
	ShareErrorCallback(ShareNewDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onLoginResult(boolean result, String error) {
		if (result) {
			MessageUtils.showCenterText(parent.helper.context, "分享成功");
		} else {
			if (!StringValidator.isEmpty(error)) {
				if(error.contains("21332")){
					MessageUtils.showCenterText(parent.helper.context, "新浪微博Token过期，请重新登录!");
				}
				else{
					MessageUtils.showCenterText(parent.helper.context, error);
				}
			} else {
				MessageUtils.showCenterText(parent.helper.context, "分享SDK发生未知错误");
			}
		}
	}
}

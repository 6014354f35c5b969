/*
 * Shows a success toast through ShareHelper after a ShareDialog share; a failure shows nothing.
 */
package unnamed;

class ShareResultCallback implements LoginResultListener {
	final ShareDialogListener parent;
	ShareResultCallback(ShareDialogListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onLoginResult(boolean result, String error) {
		if (result) {
			parent.helper.showToast("分享成功");
		}
	}
}

/*
 * Handles a channel picked in ShareDialog. With no network it shows a notice and leaves the dialog
 * open. Otherwise it shows a sharing toast and sends either the bean's image file to WeChat or a
 * ShareSdk request that ShareHelper builds with the launcher icon. It then makes the dialog
 * cancelable and dismisses it, and results come back through ShareResultCallback.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.widget.ShareDialog;

/**
 * 分享选择渠道回调
 */
class ShareDialogListener implements ShareDialog.OnClickListener {
	/**
	 * When true, the saved image path goes through WXShareHelper, where only WX_SESSION goes to a
	 * chat and every other channel goes to moments.
	 */
	final boolean showResult;
	final ShareBean shareBean;
	final ShareHelper helper;
	final ShareDialog shareDialog;

	ShareDialogListener(ShareHelper helper, boolean showResult, ShareBean shareBean, ShareDialog shareDialog) {
		this.helper = helper;
		this.showResult = showResult;
		this.shareBean = shareBean;
		this.shareDialog = shareDialog;
	}

	@Override
	public void onShare(ShareChannel shareChannel) {
		if(!NetworkUtil.isNetworkAvailable()){
			MessageUtils.showCenterToastRes(helper.context, R.string.not_network);
			return;
		}
		
		helper.showToast("分享中...");
		
		if (showResult) {
			String filePath = shareBean.getImagePath();
			WXShareHelper.getInstance(helper.context).shareImage(shareChannel == ShareChannel.WX_SESSION, helper.context, filePath);
		} else {
			Drawable drawable = helper.context.getResources().getDrawable(R.drawable.ic_launcher);

			ShareSdk sdk = ShareSdk.create(shareChannel.getPlatform(), (Activity) helper.context);
			sdk.share(helper.buildShareRequest(shareBean, shareChannel, drawable), shareChannel, new ShareResultCallback(this));
		}

		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.dismiss();
	}

	@Override
	public void onCancel() {
		shareDialog.dismiss();
	}
}

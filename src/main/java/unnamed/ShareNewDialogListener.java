/*
 * Handles ShareDialogNew. A null channel copies the content URL to the clipboard. Otherwise, when
 * the network is up, it either shares at once or first loads the bean's image path and shares from
 * ShareImageLoadCallback. doShare is the one exit that sends through ShareSdk with
 * ShareErrorCallback and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.widget.ShareDialogNew;

class ShareNewDialogListener implements ShareDialogNew.OnClickListener {
	final ShareHelper helper;
	final ShareBean shareBean;
	final boolean saveImage;
	final ShareDialogNew shareDialog;
	
	ShareNewDialogListener(ShareHelper helper, ShareBean shareBean, boolean saveImage, ShareDialogNew shareDialog) {
		this.helper = helper;
		this.shareBean = shareBean;
		this.saveImage = saveImage;
		this.shareDialog = shareDialog;
	}
	
	final void doShare(ShareBean shareBean, final ShareChannel shareChannel) {
		// With no drawable, the default share image is set on the bean itself, because
		// buildPlatformRequest casts it to BitmapDrawable for every channel except QQ.
		if (shareBean.getDrawable() == null) {
			shareBean.setDrawable(helper.context.getResources().getDrawable(R.drawable.share_default_img));
		}
		ShareSdk sdk = ShareSdk.create(shareChannel.getPlatform(), (Activity) helper.context);
		sdk.share(helper.buildPlatformRequest(shareChannel, shareBean), shareChannel, new ShareErrorCallback(this));
		
		shareDialog.setCancelable(true);
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.dismiss();
	}

	@Override
	public void onCancel() {
		shareDialog.dismiss();
	}

	@Override
	public void onShare(final ShareChannel shareChannel) {
		if (!NetworkUtil.isNetworkAvailable()) {
			MessageUtils.showCenterToastRes(helper.context, R.string.not_network);
			return;
		}
		
		/** 复制url */
		if (shareChannel == null) {
			ClipboardUtils.copyToClipboard(helper.context, shareBean.getContentUrl());
			MessageUtils.showCenterToastRes(helper.context, R.string.copySuccess);
			return;
		}
		
		MessageUtils.showCenterText(helper.context, "分享中...");
		if (!saveImage) {
			doShare(shareBean, shareChannel);
		}
		else {
			DataStore.getInstance().getImageLoader().loadImage(shareBean.getImagePath(), new ShareImageLoadCallback(this, shareChannel));
		}
	}
}

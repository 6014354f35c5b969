/*
 * Builds share content from a ShareBean and sends it to ShareSdk or, for result images, to
 * WXShareHelper's WeChat image share. Sharing starts straight from shareTo, or from
 * showShareDialog and share, which open ShareDialog or ShareDialogNew. Their listeners then call
 * back into buildShareRequest, buildPlatformRequest and showToast. The context must be an Activity
 * on every ShareSdk path, since it is cast when the SDK is created.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.view.widget.ShareDialog;
import com.zenravio.yizhong.view.widget.ShareDialogNew;
import com.umeng.analytics.MobclickAgent;

/**
 * 分享功能辅助类
 */
public class ShareHelper {

	Context context;

	public ShareHelper(Context context) {
		this.context = context;
	}

	/**
	 * The channel is not used; the result is the bean's description, or an empty string when that
	 * is null or empty.
	 */
	private String buildShareText(ShareChannel shareChannel, ShareBean shareBean) {
		StringBuilder sb = new StringBuilder();

		String desc = shareBean.getDesc();
		if (!TextUtils.isEmpty(desc)) {
			sb.append(desc);
		}

		return sb.toString();
	}
	
	/**
	 * The drawable must be a BitmapDrawable or the cast throws ClassCastException; callers here
	 * pass the launcher icon.
	 */
	ShareContent buildShareRequest(ShareBean bean, ShareChannel shareChannel, Drawable drawable) {
		String desc = buildShareText(shareChannel, bean);
		return new ShareContentBuilder().init().setBitmap(((BitmapDrawable) drawable).getBitmap()).setTitle(bean.getTitle()).setUrl(bean.getContentUrl()).setDesc(desc).build();
	}
	
	public static void saveBitmap(Bitmap bitmap,OnImageSavedListener listener){
		// A null bitmap starts no thread, and the listener is never called.
		if(bitmap != null){
			Thread job = new BitmapSaveThread(bitmap, listener);
			job.start();
		}
	}

	/**
	 * 分享到第三方平台
	 */
	public void shareTo(ShareBean shareBean, ShareChannel shareChannel, boolean isResultImage) {
		if (!NetworkUtil.isNetworkAvailable()) {
			MessageUtils.showCenterToastRes(context, R.string.not_network);
			return;
		}
		
		showToast("分享中...");
		MobclickAgent.onEvent(context, "share_btn_click");
		// Only WX_SESSION goes to a WeChat chat; every other channel goes to moments here.
		if (isResultImage) {
			String filePath = shareBean.getImagePath();
			WXShareHelper.getInstance(context).shareImage(shareChannel == ShareChannel.WX_SESSION, context, filePath);
		}
		else {
			Drawable drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
			ShareSdk sdk = ShareSdk.create(shareChannel.getPlatform(), (Activity) context);
			sdk.share(buildShareRequest(shareBean, shareChannel, drawable), shareChannel, new ShareResultForwarder(this));
		}

	}

	void showToast(String msg) {
		MessageUtils.showCenterText(context, msg);
	}

	ShareContent buildPlatformRequest(ShareChannel channel, ShareBean shareBean) {
		String title = shareBean.getTitle();
		
		ShareContent shareRequest = null;
		
		/*
		 * 如果分享渠道是新浪，单独处理(文字后面会有个“一种”话题)
		 */
		if (channel.getPlatform() == Platform.SINA) {
			// Example: title T and URL U give the text "T,U #一种#". The bean's drawable must be a
			// BitmapDrawable here.
			String desc = shareBean.getTitle() + "," + shareBean.getContentUrl() + " #一种#";
			shareRequest = new ShareContentBuilder().init().setBitmap(((BitmapDrawable) shareBean.getDrawable()).getBitmap()).setTitle(title).setDesc(desc).setUrl(shareBean.getContentUrl())
					.build();
		}
		else {
			String desc = getShareDesc(channel, shareBean);
			// QQ gets the image path instead of a bitmap, so a QQ share does not read the bean's
			// drawable.
			if(channel.getPlatform() == Platform.QQ){
				shareRequest = new ShareContentBuilder().init().setTitle(title).setUrl(shareBean.getContentUrl()).setDesc(desc).setImagePath(shareBean.getImagePath()).build();
			}
			else{
				shareRequest = new ShareContentBuilder().init().setBitmap(((BitmapDrawable) shareBean.getDrawable()).getBitmap()).setTitle(title).setUrl(shareBean.getContentUrl())
						.setDesc(desc).build();
			}
		}

		return shareRequest;
	}

	//新接口
	private void showNewShareDialog(final ShareBean shareBean, final boolean isResultImage) {
		// The click is counted before the network check, so it is counted even when sharing stops
		// there.
		MobclickAgent.onEvent(context, "share_btn_click");

		if (!NetworkUtil.isNetworkAvailable()) {
			MessageUtils.showCenterToastRes(context, R.string.not_network);
			return;
		}

		//分享内容title不能为空
		if(shareBean.getTitle() == null){
			return;
		}
		
		final ShareDialogNew dialog = ShareDialogNew.show(context);
		dialog.setOnClickListener(new ShareNewDialogListener(this, shareBean, isResultImage, dialog));

	}

	/**
	 * 获取分享描述文字
	 */
	private String getShareDesc(ShareChannel shareChannel, ShareBean shareBean) {
		return shareBean.getDesc();
	}

	// 分享
	public void share(ShareBean shareBean) {
		// Always uses the image path: ShareNewDialogListener loads the bean's image before it
		// shares.
		showNewShareDialog(shareBean, true);
	}

	public void showShareDialog(final ShareBean shareBean, final boolean isResultImage) {
		if (shareBean == null) {
			return;
		}
		MobclickAgent.onEvent(context, "share_btn_click");
		final ShareDialog dialog = ShareDialog.show(context);
		dialog.setOnClickListener(new ShareDialogListener(this, isResultImage, shareBean, dialog));

	}


	/**
	 * Shares the page to the platform (WeChat moments or chat through ShareSdk); the listener
	 * hears whether it went out.
	 */
	public void shareTo(ShareBean shareBean, Platform platform, LoginResultListener listener) {
		if (!NetworkUtil.isNetworkAvailable()) {
			MessageUtils.showCenterToastRes(context, R.string.not_network);
			return;
		}
		// Any platform other than WX_SESSION maps to the WX_TIMELINE channel, while ShareSdk is
		// still created for the given platform. The listener receives the result directly.
		ShareChannel channel = platform == Platform.WX_SESSION ? ShareChannel.WX_SESSION : ShareChannel.WX_TIMELINE;
		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
		ShareSdk.create(platform, (Activity) context).share(buildShareRequest(shareBean, channel, drawable), channel, listener);
	}
}

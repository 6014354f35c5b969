/*
 * Bridges the image load in ShareNewDialogListener to doShare. A loaded drawable is first stored
 * in the listener's own bean; a failure shares the bean unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

class ShareImageLoadCallback implements ImageLoadListener {
	final ShareNewDialogListener parent;
	final ShareChannel platform;
	
	ShareImageLoadCallback(ShareNewDialogListener parent, ShareChannel platform) {
		this.parent = parent;
		this.platform = platform;
	}
	
	@Override
	public void onFail() {
		// 图片加载失败时仍用原分享内容分享，由 doShare 补上默认图
		parent.doShare(parent.shareBean, platform);
	}

	@Override
	public void onSuccess(Drawable drawable, boolean isInCache) {
		if (drawable != null) {
			parent.shareBean.setDrawable(drawable);
			parent.doShare(parent.shareBean, platform);
		}
	}
}

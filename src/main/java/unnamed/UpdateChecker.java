/*
 * Runs an app update check and its follow-up steps. checkUpdate hands a CheckUpdateCallback to the
 * AppUpdater, and an available update opens the update dialog. Confirming that dialog installs a
 * cached APK, downloads in the background on Wi-Fi, or first asks through a download dialog. The
 * progressDialog field is created and dismissed by the callback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.UpdateInfo;

/**
 * 封装与检查新版本相关的功能
 */
public class UpdateChecker {
    AppUpdater updateHelper;
    ProgressDialog progressDialog = null;

    public UpdateChecker() {
        if (updateHelper == null) {
            updateHelper = new AppUpdater();
        }
    }

    public void checkUpdate(final Context context, final boolean silently) {
        updateHelper.checkUpdate(silently, new CheckUpdateCallback(this, silently, context));
    }

    final void showUpdateDialog(final Context context, UpdateInfo newInfo, final boolean silently) {
        MessageUtils.showUpdateDialog(context, newInfo, new UpdateConfirmCallback(this, context));
    }

    final void showNoUpdateTip(Context context, boolean slient) {
        if (!slient) {
            MessageUtils.showCenterToast(context, context.getString(R.string.update_no_new_version));
        }
    }

    protected boolean hasCachedUpdate() {
        return updateHelper.isApkDownloaded();
    }

    /**
     * The result goes to DownloadCallback, which installs only if the APK is found afterwards.
     */
    protected void startBackgroundDownload(Context context) {
        MessageUtils.showCenterText(context, "更新包正在后台下载中...");
        updateHelper.download(new DownloadCallback(this, context));
    }

    /**
     * Confirming this dialog starts the same background download; cancelling does nothing.
     */
    protected void showDownloadDialog(Context context) {
        RemindInfo info = new RemindInfo();
        info.message = context.getResources().getString(R.string.dialog_download_content);
        info.confirmText = context.getResources().getString(R.string.dialog_download_confirm);
        info.cancelText = context.getResources().getString(R.string.dialog_download_cancle);
        MessageUtils.showRemindDialog(context, info, new UpdateDownloadCallback(this, context));
    }
}

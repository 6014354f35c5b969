/*
 * Runs after the update package download. If the checker now finds a downloaded APK it starts
 * installing it; otherwise it treats the download as failed and shows a centered retry message.
 */
package unnamed;

import android.content.Context;

class DownloadCallback implements ApiCallback {
    final UpdateChecker checker;
    final Context context;

    DownloadCallback(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        if (checker.hasCachedUpdate()) {
            ApkInstaller.install(context, checker.updateHelper.getApkPath());
        } else {
            onError("更新包下载错误，请重试");
        }

    }

    @Override
    public void onError(String msg) {
        MessageUtils.showCenterText(context, msg);
    }
}

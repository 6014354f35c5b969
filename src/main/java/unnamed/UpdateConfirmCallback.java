/*
 * Handles confirm on the update dialog by checking three cases in order: install an already
 * downloaded APK, download in the background on Wi-Fi, or otherwise ask before downloading. Cancel
 * does nothing.
 */
package unnamed;

import android.content.Context;

class UpdateConfirmCallback implements RemindCallback {
    final UpdateChecker checker;
    final Context context;

    UpdateConfirmCallback(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        if (checker.hasCachedUpdate()) {
            ApkInstaller.install(context, checker.updateHelper.getApkPath());
        } else if (NetworkUtil.isWifi()) {
            checker.startBackgroundDownload(context);
        } else {
            checker.showDownloadDialog(context);
        }
    }

    @Override
    public void onCancel() {
    }
}

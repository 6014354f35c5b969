/*
 * Confirming the download prompt starts the checker's background download with the stored context;
 * declining does nothing.
 */
package unnamed;

import android.content.Context;

class UpdateDownloadCallback implements RemindCallback {
    final UpdateChecker checker;
    final Context context;

    UpdateDownloadCallback(UpdateChecker checker, Context context) {
        this.checker = checker;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        checker.startBackgroundDownload(context);
    }

    @Override
    public void onCancel() {
    }
}

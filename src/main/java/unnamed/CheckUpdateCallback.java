/*
 * Drives the visible side of an update check for an UpdateChecker. On start it may open a progress
 * dialog stored on the checker. On either outcome it closes that dialog, then hands over to the
 * checker's update dialog or its no-update tip. The silent flag suppresses the progress dialog and
 * the tip, but not the update dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.zenravio.yizhong.data.bean.UpdateInfo;

class CheckUpdateCallback implements UpdateListener {
    final UpdateChecker checker;
    final boolean silent;
    final Context context;

    CheckUpdateCallback(UpdateChecker checker, boolean silently, Context context) {
        this.checker = checker;
        silent = silently;
        this.context = context;
    }

    @Override
    public void onStart() {
        if (!silent) {
            checker.progressDialog = new ProgressDialog(context);
            checker.progressDialog.setMessage("检查更新中...");
            checker.progressDialog.setCancelable(true);
            checker.progressDialog.setCanceledOnTouchOutside(true);
            checker.progressDialog.show();
        }
    }

    @Override
    public void onUpdateAvailable(UpdateInfo newInfo) {
        // In silent mode onStart never created a dialog, so the field may be null here; clearing
        // it afterwards lets the next check start from an empty field.
        if (checker.progressDialog != null) {
            checker.progressDialog.dismiss();
            checker.progressDialog = null;
        }
        checker.showUpdateDialog(context, newInfo, silent);
    }

    @Override
    public void onError(String message) {
        if (checker.progressDialog != null) {
            checker.progressDialog.dismiss();
            checker.progressDialog = null;
        }
        if (!silent) {
            checker.showNoUpdateTip(context, silent);
        }
    }
}

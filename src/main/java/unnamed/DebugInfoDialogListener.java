/*
 * Confirming the debug dialog copies the exact message it showed to the clipboard, because the
 * listener keeps that same RemindInfo; cancelling does nothing.
 */
package unnamed;

import android.app.Activity;

class DebugInfoDialogListener implements RemindCallback {
   final Activity activity;
   final RemindInfo dialog;
   DebugInfoDialogListener(Activity activity, RemindInfo dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onConfirm() {
      ClipboardUtils.copyToClipboard(activity, dialog.message);
   }

   @Override
   public void onCancel() {

   }
}

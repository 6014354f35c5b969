package unnamed;

/**
 * Confirm copies the dialog's own message text to the clipboard. Cancel does nothing.
 */
class DebugInfoDialogListener implements RemindCallback {
   final DebugInfoClickListener parent;
   final RemindInfo dialog;
   DebugInfoDialogListener(DebugInfoClickListener parent, RemindInfo dialog) {
      this.parent = parent;
      this.dialog = dialog;
   }

   @Override
   public void onConfirm() {
      ClipboardUtils.copyToClipboard(parent.fragment.getActivity(), dialog.message);
   }

   @Override
   public void onCancel() {

   }
}

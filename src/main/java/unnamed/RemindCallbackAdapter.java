/*
 * Forwards RemindDialog button presses to an optional RemindCallback, calling the callback first
 * and then dismissing the dialog. The callback therefore runs while the dialog is still showing.
 */
package unnamed;

final class RemindCallbackAdapter implements RemindActionListener
{

    final RemindCallback listener;
    final RemindDialog dialog;

    RemindCallbackAdapter(RemindCallback listener, RemindDialog dialog)
    {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm()
    {
        if (null != listener)
        {
            listener.onConfirm();
        }
        dialog.dismiss();
    }

    @Override
    public void onCancel()
    {
        if (null != listener)
        {
            listener.onCancel();
        }
        dialog.dismiss();
    }

}

/*
 * Passes a list item click to the dialog's click listener, using the item position as the which
 * argument, and then dismisses the dialog only when params marks it not cancelable.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * 将列表项点击转发给对话框的监听器
 *
 */
class DialogItemClickListener implements
        AdapterView.OnItemClickListener {
    final AlertParams params;
    final AlertDialogWrapper dialog;

    DialogItemClickListener(AlertParams params, AlertDialogWrapper dialog){
        this.params = params;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                              int position, long id) {
        params.onClickListener.onClick(dialog.alertDialog, position);

        if (!params.cancelable) {
            dialog.alertDialog.dismiss();
        }
    }
}

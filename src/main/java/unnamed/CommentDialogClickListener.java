/*
 * Stateless dialog button listener shared as one instance. Every click goes unchanged to
 * CommentActivity.dismissDialog with the dialog and the pressed button.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public final class CommentDialogClickListener implements DialogInterface.OnClickListener {

    private static final CommentDialogClickListener INSTANCE = new CommentDialogClickListener();

    private CommentDialogClickListener() {}

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentActivity.dismissDialog(dialog, which);
    }
}

/*
 * Dialog button listener bound to one photo index of a CommentActivity. Each photo gets its own
 * listener from create, and a click passes that index, the dialog and the pressed button to
 * CommentActivity.onRemovePhotoConfirmed.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public final class CommentDialogIndexListener implements DialogInterface.OnClickListener {

    private final CommentActivity activity;
    private final int index;

    private CommentDialogIndexListener(CommentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public static DialogInterface.OnClickListener create(CommentActivity activity, int index) {
        return new CommentDialogIndexListener(activity, index);
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentActivity.onRemovePhotoConfirmed(activity, index, dialog, which);
    }
}

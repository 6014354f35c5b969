package com.zenravio.yizhong.view.widget;

import android.content.Context;

/**
 * The share sheet with a copy-link row as well, reported as onShare(null).
 */
public class ShareDialogNew extends ShareDialog {

    protected ShareDialogNew(Context context) {
        super(context, true);
    }

    public static ShareDialogNew show(Context context) {
        ShareDialogNew dialog = new ShareDialogNew(context);
        dialog.show();
        return dialog;
    }
}

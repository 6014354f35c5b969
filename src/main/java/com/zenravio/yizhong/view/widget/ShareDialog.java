/*
 * A dialog placed at the bottom of the window across its full width, with rows for two share
 * channels, a cancel row and a copy-link row that shows only when copyLink is true. Every row
 * sends its taps to onClick, which turns the tapped row's id into a call on the listener.
 */
package com.zenravio.yizhong.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;

import unnamed.ShareChannel;

/**
 * Bottom sheet to pick a WeChat share channel; cancel reports onCancel.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface OnClickListener {
        void onShare(ShareChannel channel);

        void onCancel();
    }

    /**
     * While this is null, taps do nothing; onClick never dismisses the dialog itself.
     */
    private OnClickListener listener;

    protected ShareDialog(Context context, boolean copyLink) {
        super(context, R.style.ActionSheetDialogStyle);
        View view = View.inflate(context, R.layout.dialog_share, null);
        view.findViewById(R.id.tv_share_wx_session).setOnClickListener(this);
        view.findViewById(R.id.tv_share_wx_timeline).setOnClickListener(this);
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(this);
        View copy = view.findViewById(R.id.tv_share_copy_link);
        copy.setVisibility(copyLink ? View.VISIBLE : View.GONE);
        // The listener is set even when the row is hidden; a gone view gets no taps.
        copy.setOnClickListener(this);
        setContentView(view);
        // Places the window at the bottom edge, full width and as tall as its content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Builds the sheet without the copy-link row and shows it at once; the caller then sets the
     * listener on the returned dialog.
     */
    public static ShareDialog show(Context context) {
        ShareDialog dialog = new ShareDialog(context, false);
        dialog.show();
        return dialog;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the channel tapped; null for the copy-link row.
     */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_share_cancel) {
            listener.onCancel();
        } else {
            // Any other id maps to null; of the rows with this listener, that is the copy-link
            // row.
            listener.onShare(id == R.id.tv_share_wx_session ? ShareChannel.WX_SESSION
                    : id == R.id.tv_share_wx_timeline ? ShareChannel.WX_TIMELINE : null);
        }
    }
}

/*
 * Centred reminder dialog whose title, message, custom view and confirm and cancel buttons all
 * come from a RemindInfo. createAndShow calls show(), which runs onCreate to inflate the layout
 * and fill in the fields; only after that can the button text colours be changed. Clicks on the
 * two buttons go through onClick to the RemindActionListener, which is set after the dialog is
 * shown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;

@SuppressLint("InflateParams")
public class RemindDialog extends AlertDialog implements View.OnClickListener {

	/**
	 * Must be set before a button is clicked, since onClick calls it without a null check;
	 * MessageUtils sets it right after createAndShow.
	 */
	private RemindActionListener actionListener;
	private View rootView;

	private LinearLayout contentLayout;
	private TextView cancleText;
	private TextView confirmText;
	private RemindInfo info;

	public RemindDialog(Context context, RemindInfo info) {
		super(context, R.style.remind_dialog);
		this.info = info;
	}

	public static RemindDialog createAndShow(Context context, RemindInfo info,
			boolean highlightCancel, boolean highlightConfirm) {
		RemindDialog remindDialog = new RemindDialog(context, info);
		remindDialog.show();

		// cancleText and confirmText are assigned only in onCreate, so this colouring works
		// because show() has already run it.
		if (highlightCancel && context != null) {
			remindDialog.cancleText.setTextColor(context.getResources()
					.getColor(R.color.btn_send_normal));
		}
		if (highlightConfirm && context != null) {
			remindDialog.confirmText.setTextColor(context.getResources()
					.getColor(R.color.btn_send_normal));
		}
		return remindDialog;
	}

	public void setActionListener(RemindActionListener actionListener) {
		this.actionListener = actionListener;

	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by view id; clicks on any other id are ignored.
		switch (v.getId()) {
		case R.id.dialog_remind_cancle:
			actionListener.onCancel();
			break;
		case R.id.dialog_remind_confirm:
			actionListener.onConfirm();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/** 去掉dialog的标题 */
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The window is centred and sized to its content, and it fully dims what lies behind it
		// (dimAmount 1.0).
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.alpha = 1.0f;
		lp.dimAmount = 1.0f;
		getWindow().setAttributes(lp);

		rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.dialog_remind, null);
		contentLayout = ((LinearLayout)this.rootView.findViewById(R.id.dialog_remind_content_view));
		TextView contentString = (TextView)this.rootView.findViewById(R.id.dialog_remind_content_string);
		View btnCurLine = this.rootView.findViewById(R.id.dialog_remind_btn_cut_line);
		View curLineVer = this.rootView.findViewById(R.id.dialog_remind_cut_line_ver);

		TextView title = (TextView) this.rootView
				.findViewById(R.id.dialog_remind_title);
		confirmText = (TextView) this.rootView
				.findViewById(R.id.dialog_remind_confirm);
		cancleText = (TextView) this.rootView
				.findViewById(R.id.dialog_remind_cancle);

		// Each section is made visible only when its RemindInfo field is non-null; otherwise it
		// keeps the visibility set in the layout. An empty string still shows an empty section.
		if (null != this.info.customView) {
			contentLayout.setVisibility(View.VISIBLE);
			contentLayout.addView(this.info.customView,
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		} 
		
		if (null != this.info.title) {
			title.setVisibility(View.VISIBLE);
			title.setText(this.info.title);
		}
		if (null != this.info.message) {
			contentString.setVisibility(View.VISIBLE);
			contentString.setText(this.info.message);
		}

		if (null != this.info.confirmText) {
			confirmText.setVisibility(View.VISIBLE);
			confirmText.setText(this.info.confirmText);
		}

		if (null != this.info.cancelText) {
			cancleText.setVisibility(View.VISIBLE);
			cancleText.setText(this.info.cancelText);
		}

		// The separator between the buttons shows only when both buttons exist, and the vertical
		// line is hidden when there are none.
		if (null != this.info.confirmText && null != this.info.cancelText) {
			btnCurLine.setVisibility(View.VISIBLE);
		} else if (null == this.info.confirmText && null == this.info.cancelText) {
			curLineVer.setVisibility(View.GONE);
		}
		cancleText.setOnClickListener(this);
		confirmText.setOnClickListener(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(rootView, params);
		// These defaults are applied during show(), so MessageUtils.showRemindDialogFull can
		// override cancelable afterwards.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
	}
}

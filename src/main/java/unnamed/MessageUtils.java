/*
 * Shows app-styled toasts, one progress dialog and reminder dialogs. Every toast method ends in
 * showToastWithGravity, which cancels the previous toast and keeps the new one in a static field,
 * so at most one toast from here is visible. The progress dialog is also a single static instance:
 * showProgressDialog dismisses the old one before building a new one, dismissProgressDialog only
 * hides it, and clearProgressDialog also drops the reference. Reminder dialogs go through
 * showRemindDialogFull, which builds a RemindDialog and wraps the caller's RemindCallback in a
 * RemindCallbackAdapter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.UpdateInfo;

@SuppressLint("InflateParams")
public class MessageUtils
{

    /**
     * The last toast shown, kept so that the next toast or cancelToast can cancel it.
     */
    private static Toast toast;

    /**
     * The current progress dialog; it stays set after dismissal until clearProgressDialog runs.
     */
    private static Dialog progressDialog;

    /**
     * 关闭进度Dialog
     */
    public static void dismissProgressDialog()
    {
        // Dismisses only a dialog that is showing. The reference is kept for
        // setProgressDialogCancelable and later calls.
        if (progressDialog != null && progressDialog.isShowing() && progressDialog.getContext() != null)
        {
            progressDialog.dismiss();
        }
    }

    /**
     * toast提示 文字资源
     * 
     * @param context
     * @param resId
     */
    public static void showCenterToastRes(Context context, int resId)
    {
        showCenterToastInternal(context, context.getString(resId));
    }

    public static void showToastRes(Context context, int resId, int gravity)
    {
        showToastAt(context, context.getString(resId), gravity);
    }

    /**
     * 显示dialog
     * 
     * @param context
     */
    public static void showProgressDialogRes(Context context, int resId, DialogInterface.OnDismissListener dismissListener)
    {
        showProgressDialog(context, context.getResources().getString(resId), dismissListener);
    }

    /**
     * 显示dialog
     * 
     * @param context
     */
    public static void showRemindDialog(Context context, RemindInfo info, RemindCallback callback)
    {
        showRemindDialogWithOptions(context, info, callback, false, false);
    }

    public static void showRemindDialogWithOptions(Context context, RemindInfo info, RemindCallback callback,
        boolean highlightCancel, boolean highlightConfirm)
    {
        showRemindDialogFull(context, info, callback, highlightCancel, highlightConfirm, true);
    }

    public static void showRemindDialogFull(Context context, RemindInfo info, RemindCallback callback,
        boolean highlightCancel, boolean highlightConfirm, boolean cancelable)
    {
        // Nothing is shown when there is no title, no custom view and no message; empty strings
        // count as missing here.
        if (context == null || info == null || (TextUtils.isEmpty(info.title) && info.customView == null && TextUtils.isEmpty(info.message)))
        {
            return;
        }

        RemindDialog dialog = RemindDialog.createAndShow(context, info, highlightCancel, highlightConfirm);
        // RemindDialog.onCreate runs inside show() and sets cancelable to true. This call must
        // therefore come after createAndShow to take effect.
        dialog.setCancelable(cancelable);
        // The adapter dismisses the dialog after forwarding either button; with a null callback it
        // only dismisses.
        dialog.setActionListener(new RemindCallbackAdapter(callback, dialog));
    }

    /**
     * 版本更新提示
     * 
     * @param context
     * @param updateInfo
     * @param callback
     */
    public static void showUpdateDialog(Context context, UpdateInfo updateInfo, RemindCallback callback)
    {
        RemindInfo remindInfo = new RemindInfo();
        remindInfo.title = updateInfo.title;
        // A null or empty description falls back to the default update text; both button labels
        // come from fixed resource strings.
        remindInfo.message = TextUtils.isEmpty(updateInfo.desc) ? context.getResources().getString(R.string.dailog_update_default_msg) : updateInfo.desc;
        remindInfo.confirmText = context.getResources().getString(R.string.dailog_update_btn_now);
        remindInfo.cancelText = context.getResources().getString(R.string.dailog_update_btn_wait);
        showRemindDialog(context, remindInfo, callback);
    }

    /**
     * toast提示，居中
     * 
     * @param context
     * @param text
     */
    public static void showCenterToast(Context context, String text)
    {
        showCenterToastInternal(context, text);
    }

    /**
     * show toast at gravity
     * 
     * @param context
     * @param text
     * @param gravity if minus 1, show center
     */
    public static void showToast(Context context, String text, int gravity)
    {
        showToastAt(context, text, gravity);
    }

    /**
     * show toast
     * 
     * @param context
     * @param text
     * @param gravity if minus 1, show center
     */
    private static void showToastWithGravity(Context context, String text, int gravity, int duration)
    {

        cancelToast();
        // The old toast is cancelled before this check, so an empty text still clears it.
        if (context == null || TextUtils.isEmpty(text))
        {
            return;
        }

        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        TextView toastText = (TextView) toastRoot.findViewById(R.id.toast_text);

        toastText.setText(text);

        toast = new Toast(context);
        // gravity -1 centres the toast, and -2 puts it 200 px above the bottom. Any other value is
        // used as the offset from the bottom, so 0 sits on the bottom edge.
        if (gravity == -1)
        {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        else if (gravity == -2 )
        {
            toast.setGravity(Gravity.BOTTOM, 0, 200);
        }
        else
        {
            toast.setGravity(Gravity.BOTTOM, 0, gravity);
        }
        toast.setDuration(duration);
        toast.setView(toastRoot);
        toast.show();
    }

    /**
     * 显示dialog
     * 
     * @param context
     */
    public static void showProgressDialog(Context context, String msg, DialogInterface.OnDismissListener dismissListener)
    {
        if (context == null)
        {
            return;
        }
        // Showing a progress dialog also clears any toast, and the previous dialog is dismissed
        // before its reference is replaced.
        cancelToast();
        dismissProgressDialog();

        progressDialog = new Dialog(context, R.style.progress_dialog);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View progressRoot = mInflater.inflate(R.layout.layout_progress_dialog, null);
        TextView tv = (TextView) progressRoot.findViewById(R.id.progess_message);

        // With no message, the text view is hidden and the rest of the layout is still shown.
        if (TextUtils.isEmpty(msg))
        {
            tv.setVisibility(View.GONE);
        }
        else
        {
            tv.setText(msg);
        }

        progressDialog.setContentView(progressRoot);
        progressDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_toast);

        if (null != dismissListener)
        {
            progressDialog.setOnDismissListener(dismissListener);
        }
        // The back key dismisses the dialog but a touch outside does not;
        // setProgressDialogCancelable can change both.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Applies to the dialog created last, even if it is already dismissed. It does nothing before
     * the first showProgressDialog or after clearProgressDialog.
     */
    public static void setProgressDialogCancelable(boolean cancelable)
    {
        if (progressDialog != null)
        {
            progressDialog.setCancelable(cancelable);
            progressDialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public static void clearProgressDialog()
    {
        dismissProgressDialog();
        progressDialog = null;
    }

    /**
     * english alias: showCenterToast
     * 
     * @param context
     * @param text
     */
    public static void showCenterText(Context context, String text)
    {
        showCenterToastInternal(context, text);
    }

    private static void showToastAt(Context context, String text, int gravity)
    {
        // Every toast shown from this class is short.
        showToastWithGravity(context, text, gravity, Toast.LENGTH_SHORT);
    }

    public static void cancelToast()
    {
        if (toast != null)
        {
            toast.cancel();
        }
    }

    private static void showCenterToastInternal(Context context, String text)
    {
        showToastAt(context, text, -1);
    }
}

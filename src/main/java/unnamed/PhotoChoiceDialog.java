/*
 * A dialog offering camera, gallery and cancel, whose clicks all go to one static
 * PhotoChoiceListener shared by every instance. onCreate inflates the layout and wires all three
 * views to onClick. onClick drops taps that come too quickly, passes the choice to the listener
 * and then dismisses. setPhotoChoiceListener must be called before a tap for either choice to have
 * any effect.
 */
package unnamed;

import android.app.Activity;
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

public class PhotoChoiceDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Because this is static, the last listener set applies to every dialog until it is replaced.
     */
    private static PhotoChoiceListener photoChoiceListener;
    private long                       lastClickTime;

    public PhotoChoiceDialog(Context context) {
        super(context);
    }

    /**
     * Builds, shows and sizes a new dialog from the given context rather than using this one. The
     * context must be an Activity because of the cast.
     */
    public PhotoChoiceDialog showDialog(Context context) {
        PhotoChoiceDialog dialog = new PhotoChoiceDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    public static void setPhotoChoiceListener(PhotoChoiceListener photoChoiceListener) {
        PhotoChoiceDialog.photoChoiceListener = photoChoiceListener;
    }

    @Override
    public void onClick(View v) {
        long ms = System.currentTimeMillis();
        // Taps within 600 ms of the last handled tap are ignored and do not move lastClickTime.
        // For example, if a tap is handled at 1000, one at 1400 is dropped and one at 1700 passes.
        if ((ms - lastClickTime) < 600)// 处理快速点击
            return;
        lastClickTime = ms;
        // With no listener, every tap, including cancel, just closes the dialog.
        if (photoChoiceListener == null) {
            this.dismiss();
            return;
        }
        switch (v.getId()) {

            case R.id.tv_take_photo: // 拍照
                photoChoiceListener.takePhoto();
                break;
            case R.id.tv_choose_img: // 相册
                photoChoiceListener.choosePhoto();
                break;
            // The cancel view lands here and only dismisses.
            default:
                break;
        }
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before setContentView below.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_photo_choice, null);
        TextView tv_choose_img = (TextView) view.findViewById(R.id.tv_choose_img);
        TextView tv_take_photo = (TextView) view.findViewById(R.id.tv_take_photo);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancal);
        tv_choose_img.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_take_photo.setOnClickListener(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setContentView(view, layoutParams);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

    }
}

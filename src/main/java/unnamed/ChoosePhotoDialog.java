/*
 * A centered AlertDialog that offers two choices, take a photo or pick from the album, built from
 * the dialog_choose_photo layout in onCreate. showChoosePhotoDialog creates, shows and returns the
 * dialog, so the listener is attached to the returned instance after show. A click reports 0 for
 * the take-photo view and 1 for any other clicked view, then dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class ChoosePhotoDialog extends AlertDialog implements View.OnClickListener {
    private Context context;
    /**
     * Receives 0 or 1 on a click. While it is null, clicks are ignored.
     */
    private IntCallback choiceListener;

    protected ChoosePhotoDialog(Context context) {
        // Uses the action-sheet style by default. Subclasses can pass another theme through the
        // two-argument constructor.
        this(context, R.style.ActionSheetDialogStyle);
    }

    protected ChoosePhotoDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public static ChoosePhotoDialog showChoosePhotoDialog(Context context) {
        ChoosePhotoDialog dialog = new ChoosePhotoDialog(context);
        // Back presses and taps outside both close the dialog without calling the listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public ChoosePhotoDialog setOnChoiceListener(IntCallback listener) {
        this.choiceListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a click neither reports a choice nor dismisses the dialog.
        if (choiceListener != null){
            // The choice is derived from the view id. For example, tv_take_photo gives 0 and
            // tv_photo_album gives 1.
            int choice = view.getId() == R.id.tv_take_photo? 0 : 1;
            choiceListener.onChoice(choice);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with the context passed at construction; the null parent means the layout's
        // root params are not applied until setContentView.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_choose_photo, null);

        TextView takePhoto = (TextView)view.findViewById(R.id.tv_take_photo);
        TextView photoAlbum = (TextView)view.findViewById(R.id.tv_photo_album);
        photoAlbum.setOnClickListener(this);
        takePhoto.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // With CENTER gravity, x and y are offsets from the center, so 0 and 0 keep the dialog
        // exactly centered.
        params.x = 0;    //设置x坐标
        params.y = 0;    //设置y坐标
        window.setAttributes(params);
    }
}

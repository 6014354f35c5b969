/*
 * An alert dialog that hands its content and key handling to a helper_alert_dialog built for this
 * dialog and its window. The constructor resolves the theme before the base dialog is built.
 * onCreate installs the helper's content only after the base dialog's own creation. Title, message
 * and key events go to the helper, and key events reach the base dialog only when the helper does
 * not consume them.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;

public class AppAlertDialog extends BaseDialog implements DialogInterface {
    helper_alert_dialog helper;

    protected AppAlertDialog(Context context, int theme) {
        this(context, theme, true);
    }

    AppAlertDialog(Context context, int theme, boolean needsCancel) {
        super(context, resolveThemeId(context, theme));
        this.helper = new helper_alert_dialog(getContext(), this, getWindow());
    }

    // Values below 0x01000000 are not resource ids; fall back to the theme's alert dialog style
    static int resolveThemeId(Context context, int themeResId) {
        if (themeResId < 16777216) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.alertDialogTheme, typedValue, true);
            return typedValue.resourceId;
        }
        return themeResId;
    }

    public void setMessage(CharSequence message) {
        this.helper.setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the helper returns true the event stops here, so the base dialog's default key
        // handling does not run.
        return this.helper.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.helper.onKeyUp(keyCode, event) ? true : super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        this.helper.setTitle(title);
    }
}

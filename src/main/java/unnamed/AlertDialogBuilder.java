/*
 * Collects dialog settings into a shared AlertParams object through chained setters and turns them
 * into an AppAlertDialog in create(). Each setter writes one or two fields of params and returns
 * the builder, and the resource-id overloads look up their text through the themed context before
 * storing it. create() builds the dialog, lets params.apply fill the dialog's helper, and then
 * sets cancel behaviour and listeners; show() is create() followed by showing the result.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListAdapter;

public class AlertDialogBuilder {
    /**
     * Theme id exactly as the caller passed it, not resolved; create() hands this raw id to
     * AppAlertDialog, while params.context already wraps the resolved theme.
     */
    private int theme;
    private final AlertParams params;

    public AlertDialogBuilder(Context context) {
        // The default constructor resolves id 0 here and passes the result to the two-argument
        // constructor, which resolves it a second time.
        this(context, AppAlertDialog.resolveThemeId(context, 0));
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        // Wrapping the caller's context with the resolved theme makes text lookups use that theme;
        // getContext() returns this wrapper, not the original context.
        params = new AlertParams(new ContextThemeWrapper(context,
                AppAlertDialog.resolveThemeId(context, themeResId)));
        theme = themeResId;
    }

    public AlertDialogBuilder setTitle(int titleId) {
        // The resource id is turned into text right away, so params stores the text and never the
        // id.
        params.title = params.context.getText(titleId);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        params.onKeyListener = onKeyListener;
        return this;
    }

    public AlertDialogBuilder setIcon(Drawable drawable) {
        params.icon = drawable;
        return this;
    }

    public AlertDialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public AlertDialogBuilder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        params.adapter = adapter;
        params.onClickListener = listener;
        return this;
    }

    public AlertDialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveButtonText = text;
        params.positiveButtonListener = listener;
        return this;
    }

    public Context getContext() {
        return params.context;
    }

    public AppAlertDialog create() {
        // The dialog is built on the themed wrapper but receives the caller's unresolved theme id.
        final AppAlertDialog dialog = new AppAlertDialog(params.context, theme, false);
        // params.apply has to run on this newly built dialog's helper before it is returned, or
        // the values from the setters never reach the dialog.
        params.apply(dialog.helper);
        dialog.setCancelable(params.cancelable);
        // Cancelling by touching outside is turned on only for cancelable dialogs; otherwise it is
        // left at the dialog's default.
        if (params.cancelable)
            dialog.setCanceledOnTouchOutside(true);
        // The cancel and dismiss listeners are set even when null, while the key listener is set
        // only when one was given.
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.setOnDismissListener(params.onDismissListener);
        if (params.onKeyListener != null)
            dialog.setOnKeyListener(params.onKeyListener);
        return dialog;
    }

    public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeButtonText = text;
        params.negativeButtonListener = listener;
        return this;
    }

    /**
     * Returns the dialog it showed so the caller can dismiss it later.
     */
    public AppAlertDialog show() {
        AppAlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}

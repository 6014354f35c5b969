/*
 * Wraps each window callback it is handed in a WindowCallbackWrapper that receives this delegate.
 * The enabled flag starts true at construction.
 */
package unnamed;

import android.content.Context;
import android.view.Window;

class WindowCallbackDelegate extends CompatDelegate {
    boolean enabled;

    WindowCallbackDelegate(Context ctx, Window w, DelegateCallback c) {
        super(ctx, w, c);
        enabled = true;
    }

    @Override
    Window.Callback wrapCallback(Window.Callback callback) {
        return new WindowCallbackWrapper(this, callback);
    }
}

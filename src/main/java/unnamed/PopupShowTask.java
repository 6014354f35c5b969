/*
 * Runnable that shows the delegate's action-mode popup at the top of the action-mode view's
 * window, filling the width, with zero offsets.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.Gravity;

public class PopupShowTask implements Runnable {

    final AppCompatDelegateImplV7 owner;

    public PopupShowTask(AppCompatDelegateImplV7 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mActionModePopup.showAtLocation(owner.mActionModeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
    }
}

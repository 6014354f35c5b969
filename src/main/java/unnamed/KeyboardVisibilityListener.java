/*
 * Hides bottomView while the visible window area ends above the root view's bottom, as it does
 * when the soft keyboard is up, and shows it otherwise.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.zenravio.yizhong.view.module.login.BindMobiFragment;

public class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BindMobiFragment fragment;
    final View rootView;
    final View bottomView;

    public KeyboardVisibilityListener(BindMobiFragment fragment, View rootView, View bottomView) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.bottomView = bottomView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        int screenHeight = rootView.getRootView().getHeight();
        // For example, a root height of 1920 with a visible bottom of 1100 hides the view. Only an
        // exact match shows it, so any other gap at the bottom also hides it.
        if(screenHeight == r.bottom){
            bottomView.setVisibility(View.VISIBLE);
        }else{
            bottomView.setVisibility(View.GONE);
        }
    }
}

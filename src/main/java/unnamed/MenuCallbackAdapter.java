/*
 * Menu presenter callback bound to an AppCompatDelegateImplV7. Closing a menu passes that menu to
 * a static call on the delegate class. Opening a sub-menu notifies the delegate's window callback,
 * if there is one, and then reports the sub-menu as handled.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.view.Window;

public final class MenuCallbackAdapter implements MenuPresenterCallback {

    final AppCompatDelegateImplV7 delegate;

    private MenuCallbackAdapter(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    /**
     * The marker argument is ignored.
     */
    public MenuCallbackAdapter(AppCompatDelegateImplV7 delegate, DelegateAccessMarker marker) {
        this(delegate);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        AppCompatDelegateImplV7.a(delegate, menu);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        Window.Callback cb = delegate.m();
        if(cb != null)
            cb.onMenuOpened(8, subMenu);
        return true;
    }

}

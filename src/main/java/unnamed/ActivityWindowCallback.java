/*
 * Wraps an existing Window.Callback and routes key, shortcut and panel events between that wrapped
 * callback and a WindowDelegate. Plain key events go to the wrapped callback first and reach the
 * delegate only when unhandled. Shortcuts, menu-open and panel-close events go to the delegate
 * first. Options-panel menus that are not MenuBuilder instances are neither created nor prepared.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;

class ActivityWindowCallback extends WindowCallbackWrapper {
    /**
     * Receives the key, shortcut, menu-open and panel-close events that this wrapper passes on.
     */
    final WindowDelegate delegate;

    ActivityWindowCallback(WindowDelegate delegate, Window.Callback callback) {
        super(callback);
        this.delegate = delegate;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The delegate sees a key event only when the wrapped callback returns false, so the
        // wrapped callback takes priority.
        return super.dispatchKeyEvent(event) || delegate.handleKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        // The order is reversed here: a shortcut the delegate consumes never reaches the wrapped
        // callback.
        return delegate.handleKeyShortcut(event.getKeyCode(), event)
                || super.dispatchKeyShortcutEvent(event);
    }

    /**
     * The body is empty and super is not called, so content-change notifications stop here.
     */
    @Override
    public void onContentChanged() {
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Only an options panel backed by a plain Menu is refused. For example,
        // FEATURE_OPTIONS_PANEL with a MenuBuilder, or any other feature id, still goes to the
        // wrapped callback.
        if (featureId != Window.FEATURE_OPTIONS_PANEL || menu instanceof MenuBuilder) {
            return super.onCreatePanelMenu(featureId, menu);
        }

        // Options panel menus of another type are not created
        return false;
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return delegate.handleMenuOpened(featureId, menu)
                || super.onMenuOpened(featureId, menu);
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        // The wrapped callback is told about the close only if the delegate did not handle it.
        if (!delegate.handlePanelClosed(featureId, menu)) {
            super.onPanelClosed(featureId, menu);
        }
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        final MenuBuilder mb = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;

        boolean result;

        // This matches onCreatePanelMenu: an options panel without a MenuBuilder reports false and
        // is never passed to the wrapped callback.
        if (featureId == Window.FEATURE_OPTIONS_PANEL && mb == null) {
            result = false;
        } else {
            if (mb != null) {
                // c is called with true before the wrapped prepare call and with false after it,
                // so that call runs between the two. Both calls are skipped when the menu is not a
                // MenuBuilder.
                mb.c(true);
            }
            result = super.onPreparePanel(featureId, view, menu);
            if (mb != null) {
                mb.c(false);
            }
        }

        return result;
    }
}

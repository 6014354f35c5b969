/*
 * Base window delegate that wraps the window's existing callback in an ActivityWindowCallback and
 * reads action-bar and window flags from the theme. It also builds the support action bar lazily
 * through the subclass's createSupportActionBar. Subclasses supply key, panel, action-mode and
 * window-title handling. applyThemeAttributes should run before getSupportActionBar: hasActionBar
 * starts false, and no bar is created until the theme sets it. When a bar exists, its themed
 * context feeds the menu inflater.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.Window;

public abstract class AppCompatDelegateBase extends CompatDelegate {
    public boolean hasActionBar;
    public boolean windowNoTitle;
    public final Context context;
    public final Window window;
    public final DelegateCallback appCallback;
    /**
     * Holds the callback the window had before wrapping. getTitleText checks this original
     * callback, while getWindowCallback returns the wrapper now installed.
     */
    public final Window.Callback windowCallback;
    private ActionBar actionBar;
    public boolean hasOverlayActionBar;
    private MenuInflater menuInflater;
    private boolean destroyed;
    public boolean hasActionModeOverlay;
    public boolean windowFloating;
    private CharSequence title;


    public AppCompatDelegateBase(Context context, Window window, DelegateCallback callback) {
        this.context = context;
        this.window = window;
        this.appCallback = callback;
        this.windowCallback = this.window.getCallback();
        // Finding the wrapper type already installed means a delegate was built for this window
        // before, and a second install would wrap the wrapper.
        if (this.windowCallback instanceof ActivityWindowCallback) {
            throw new IllegalStateException("AppCompat has already installed itself into the Window");
        } else {
            this.window.setCallback(this.wrapWindowCallback(this.windowCallback));
        }
    }


    @Override
    public ActionBar getSupportActionBar() {
        // With the theme flag on, the bar is created once and cached. With it off, only a
        // DecorActionBar is dropped, and a bar of another type, such as one given through
        // setActionBar, stays.
        if (this.hasActionBar) {
            if (this.actionBar == null) {
                this.actionBar = this.createSupportActionBar();
            }
        } else if (this.actionBar instanceof DecorActionBar) {
            this.actionBar = null;
        }

        return this.actionBar;
    }

    Window.Callback wrapWindowCallback(Window.Callback callback) {
        return new ActivityWindowCallback(this, callback);
    }

    @Override
    public void applyThemeAttributes(Bundle savedInstanceState) {
        TypedArray typedArray = this.context.obtainStyledAttributes(ThemeStyleable.Theme);
        if (!typedArray.hasValue(ThemeStyleable.Theme_windowActionBar)) {
            // The array is recycled before throwing, so it goes back to the framework even on this
            // path.
            typedArray.recycle();
            throw new IllegalStateException("You need to use a Theme.AppCompat theme (or descendant) with this activity.");
        } else {
            // These three flags are only ever switched on here, so a later call with a theme
            // lacking them leaves them true. windowFloating and windowNoTitle are overwritten on
            // every call.
            if (typedArray.getBoolean(ThemeStyleable.Theme_windowActionBar, false)) {
                this.hasActionBar = true;
            }

            if (typedArray.getBoolean(ThemeStyleable.Theme_windowActionBarOverlay, false)) {
                this.hasOverlayActionBar = true;
            }

            if (typedArray.getBoolean(ThemeStyleable.Theme_windowActionModeOverlay, false)) {
                this.hasActionModeOverlay = true;
            }

            this.windowFloating = typedArray.getBoolean(ThemeStyleable.Theme_android_windowIsFloating, false);
            this.windowNoTitle = typedArray.getBoolean(ThemeStyleable.Theme_windowNoTitle, false);
            typedArray.recycle();
        }
    }

    public final void setActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public abstract boolean dispatchKeyEvent(KeyEvent event);

    public abstract boolean onCreatePanelMenu(int featureId, Menu menu);

    public abstract boolean onPreparePanel(int featureId, Menu menu);

    public abstract boolean onPanelKeyDown(int keyCode, KeyEvent event);

    public abstract ActionModeHandle startActionMode(ActionModeCallback callback);

    public abstract ActionBar createSupportActionBar();

    public abstract void setWindowTitle(CharSequence windowTitle);

    @Override
    public final void setTitle(CharSequence title) {
        this.title = title;
        this.setWindowTitle(title);
    }

    @Override
    public MenuInflater getMenuInflater() {
        if (this.menuInflater == null) {
            // Built once from the themed context current at the first call, so later action bar
            // changes do not reach the cached inflater.
            this.menuInflater = new ThemedMenuInflater(this.getActionBarThemedContext());
        }

        return this.menuInflater;
    }

    @Override
    public final void onDestroy() {
        this.destroyed = true;
    }

    public final ActionBar getActionBar() {
        return this.actionBar;
    }

    @Override
    public final DrawerToggleDelegate getDrawerToggleDelegate() {
        return new ActionBarTitleSetter(this);
    }

    public final Context getActionBarThemedContext() {
        Context context = null;
        // This may create the action bar as a side effect. With no bar, or no themed context, the
        // result falls back to the delegate's own context.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            context = actionBar.getThemedContext();
        }
        return context == null ? this.context : context;
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    public final Window.Callback getWindowCallback() {
        return this.window.getCallback();
    }

    public final CharSequence getTitleText() {
        // When the original callback is an Activity, its own title wins. Otherwise the last value
        // passed to setTitle is used, which is null before any call.
        return this.windowCallback instanceof Activity ? ((Activity) this.windowCallback).getTitle() : this.title;
    }
}

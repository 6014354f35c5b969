/*
 * Sets the action bar title from a string resource, taking the bar from the wrapped owner and
 * doing nothing when the owner has no action bar.
 */
package unnamed;

import android.support.v7.app.ActionBar;

class ActionBarTitleSetter implements TitleCallback {
    final ActionBarOwner activity;

    ActionBarTitleSetter(ActionBarOwner activity) {
        this.activity = activity;
    }

    @Override
    public void setTitleRes(int resId) {
        final ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.a(resId);
        }
    }
}

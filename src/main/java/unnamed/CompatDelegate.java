/*
 * AppCompat delegate that adds one step to view creation: when the inherited a returns no view and
 * c implements LayoutInflater.Factory2, c's onCreateView gets a chance to make it.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

class CompatDelegate extends AppCompatDelegateImplV7 {

    CompatDelegate(final Context context, final Window window, final DelegateCallback delegateCallback) {
        super(context, window, delegateCallback);
    }

    @Override
    View a(View parent, String name, Context context, AttributeSet attrs) {
        View view = super.a(parent, name, context, attrs);
        // Fall back to the window callback when it can create views itself
        if (view == null && c instanceof LayoutInflater.Factory2) {
            view = ((LayoutInflater.Factory2)c).onCreateView(parent, name, context, attrs);
        }

        // Still null when neither source creates the view.
        return view;
    }
}

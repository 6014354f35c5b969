/*
 * Drawable.ConstantState that holds another state and a mode and builds new WrappedDrawable
 * instances from itself; the copy constructor shares the same inner state instead of cloning it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

class WrappedConstantState extends Drawable.ConstantState {
    final Drawable.ConstantState constantState;
    final int mode;

    WrappedConstantState(Drawable.ConstantState constantState, int mode) {
        this.constantState = constantState;
        this.mode = mode;
    }

    WrappedConstantState(WrappedConstantState copyFrom) {
        this(copyFrom.constantState, copyFrom.mode);
    }

    @Override
    public Drawable newDrawable() {
        return newDrawable(null);
    }

    @Override
    public Drawable newDrawable(Resources res) {
        return new WrappedDrawable(this, null, res);
    }

    @Override
    public int getChangingConfigurations() {
        // Reports no changing configurations, whatever the wrapped state reports.
        return 0;
    }
}

/*
 * Adapts a BaseToolbarActivity to View.OnClickListener, passing the clicked view through.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.view.component.BaseToolbarActivity;

/**
 * Forwards every click to the activity's navigationBack. Instances come only from create.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    private final BaseToolbarActivity activity;

    private ToolbarClickListener(BaseToolbarActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call builds a new listener and returns only the interface type.
     */
    public static View.OnClickListener create(BaseToolbarActivity activity) {
        return new ToolbarClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.navigationBack(view);
    }
}

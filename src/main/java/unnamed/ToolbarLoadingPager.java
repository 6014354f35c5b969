/*
 * LoadingPager whose loaded content is built by the owning BaseToolbarActivity's initContentView,
 * using that activity's layout inflater. The activity is assigned before the explicit init() call,
 * so work started from init can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class ToolbarLoadingPager extends LoadingPager {

    final BaseToolbarActivity activity;

    public ToolbarLoadingPager(BaseToolbarActivity activity, Context context) {
        super(context);
        this.activity = activity;
        init();
    }

    @Override
    public View createLoadedView() {
        return activity.initContentView(activity.getLayoutInflater());
    }
}

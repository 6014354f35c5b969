/*
 * LoadingPager whose loaded content is the view from the owning BaseLoadingActivity's
 * getContentView. The activity is assigned before the explicit init() call, so work started from
 * init can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.component.BaseLoadingActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class ActivityLoadingPager extends LoadingPager {

    final BaseLoadingActivity activity;

    public ActivityLoadingPager(BaseLoadingActivity activity, Context context) {
        super(context);
        this.activity = activity;
        init();
    }

    @Override
    public View createLoadedView() {
        return activity.getContentView();
    }
}

/*
 * LoadingPager whose loaded content is the view from the owning BaseLoadingFragment's
 * getContentView. The fragment is assigned before the explicit init() call, so work started from
 * init can reach it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.component.BaseLoadingFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class FragmentLoadingPager extends LoadingPager {

    final BaseLoadingFragment fragment;

    public FragmentLoadingPager(BaseLoadingFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        init();
    }

    @Override
    public View createLoadedView() {
        return fragment.getContentView();
    }
}

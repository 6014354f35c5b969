/*
 * A LoadingPager whose loaded content view is built by the owning BaseTitleLoadingFragment.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.LoadingPager;

public class BaseTitleLoadingPager extends LoadingPager {
    final BaseTitleLoadingFragment fragment;


    public BaseTitleLoadingPager(BaseTitleLoadingFragment fragment, Context context) {
        super(context);
        // Assigned before init() so that the fragment is already set if init leads to
        // createLoadedView.
        this.fragment = fragment;
        init();
    }

    @Override
    public View createLoadedView() {
        return fragment.createLoadedView();
    }
}

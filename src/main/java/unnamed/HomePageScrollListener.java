/*
 * On each scroll, reads the first visible row and tells the fragment only when it differs from the
 * position the fragment holds.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.view.module.main.homepage.HomePageFragment;

/**
 * Reports the section that scrolled to the top of the city home page.
 */
public class HomePageScrollListener extends RecyclerView.OnScrollListener {
    final HomePageFragment fragment;

    public HomePageScrollListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // A negative position (no row shown) and an unchanged one are both skipped, so the
        // fragment hears about each change only once.
        if (position >= 0 && position != HomePageFragment.currentPositionOf(fragment)) {
            fragment.onPositionChanged(position);
        }
    }
}

/*
 * Screen callbacks the presenter uses: switching pages after a delay, load state, error text, and
 * end of loading.
 */
package unnamed;

import com.zenravio.yizhong.view.widget.LoadingPager;

public interface ShopView {
    void setContentDelayed(int targetPage, long delayMillis);
    void setLoadState(LoadingPager.LoadResult state);
    void showError(String msg);
    void onLoadFinished();
}

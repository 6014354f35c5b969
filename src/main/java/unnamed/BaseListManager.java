/*
 * Drives a refreshable, paged list. It listens to the refresh view and the loading pager, asks a
 * ListApi for the first page or the next one, and passes each answer to one shared
 * ListManagerCallback. state records which kind of request is in flight, so the callback knows
 * whether to replace or append data and which spinner to stop. The callback clears firstPage and
 * autoRefresh after the first successful refresh.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.IRefreshLoadingView;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import java.util.List;

public class BaseListManager<T> implements OnLoadListener {

    boolean firstPage = true;
    BaseListAdapter adapter;
    boolean autoRefresh = true;
    // 0 = refreshing, 1 = loading more, 2 = idle
    int state;
    private ApiCallback<List<T>> callback;
    /**
     * Set by the callback once the end-of-list prompt is shown for an answer with no data.
     */
    boolean endPrompted;
    LoadingPager loadingPager;
    IRefreshLoadingView refreshView;
    private ListApi<T> api;
    private String url;

    BaseListManager() {
        this.callback = new ListManagerCallback(this);
    }

    /**
     * Stops the spinner that matches the request kind and marks the manager idle. An idle state
     * passed in changes nothing.
     */
    void updateLoadingState(int loadingState) {

        if (loadingState != 2) {
            switch (loadingState) {
                case 0:
                    this.refreshView.setRefreshing(false);
                    break;
                case 1:
                    this.refreshView.setLoading(false);
                    break;
                default:
                    break;
            }
            this.state = 2;
        }
    }

    /**
     * Compares the last fully visible position with the adapter's item count. Any other layout
     * manager reports false.
     */
    final boolean isLastItemVisible() {
        boolean bool = true;
        RecyclerView.LayoutManager layoutManager = this.refreshView.getRecyclerView().getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int i = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            Log.i("BaseListManager", i + "   " + adapter.getItemCount());
            return i == this.adapter.getItemCount();
        } else if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() != this.adapter.getItemCount())
                bool = false;
            return bool;
        }
        return false;
    }

    public void setApi(ListApi listApi) {
        this.api = listApi;
    }

    public void setAdapter(BaseListAdapter baseListAdapter) {
        this.adapter = baseListAdapter;
        if ((this.refreshView != null) && (this.adapter != null))
            this.refreshView.setAdapter(this.adapter);
    }

    public void setLoadingPager(LoadingPager pager) {
        this.loadingPager = pager;
        // Registers this manager with the pager, so the pager can call onRefresh and onLoadMore.
        this.loadingPager.setLoadListener(this);
    }

    public void setRefreshView(IRefreshLoadingView iRefreshLoadingView) {
        this.refreshView = iRefreshLoadingView;
        if ((this.refreshView != null) && (adapter != null))
            this.refreshView.setAdapter(adapter);
        this.refreshView.setOnLoadListener(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAutoRefresh(boolean auto) {
        // Starts a refresh at once, before the flag is stored, so refreshView and api must already
        // be set.
        onRefresh();
        autoRefresh = auto;
    }

    @Override
    public void onLoadMore() {
        // No load-more starts while a refresh is running, so a page is never appended during a
        // refresh.
        if ((adapter != null) && (state != 0)) {
            List adapterList = adapter.getData();
            if ((adapterList != null) && (adapterList.size() > 0)) {
                // Worked example: with 20 items the page is 20/20+1 = 2. With 25 items it is
                // 25/20+1 = 2, plus 1 for the remainder, which gives 3.
                int page = adapterList.size() / 20 + 1;
                if (adapterList.size() % 20 != 0) {
                    page++;
                }
                state = 1;
                // The last item is what the ListApi continues from, as ArticleListApi does with
                // its id.
                T lastItem = (T) adapterList.get(adapterList.size() - 1);
                this.api.loadMore(lastItem, page, this.callback);
            }

        }

    }

    @Override
    public void onRefresh() {
        // The spinner is shown and state is set to 0 before the request, so the callback treats
        // the answer as a refresh. Each refresh re-enables load-more and resets firstPage.
        refreshView.setRefreshing(true);
        state = 0;
        api.loadFirstPage(callback);
        refreshView.setLoadMoreEnable(true);
        firstPage = true;


    }
}

/*
 * Collects the parts of a BaseListManager and wires them together in build. build needs an api, a
 * refresh view and an adapter, and throws IllegalArgumentException if any of them is missing. The
 * pager, url and footer text are optional.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.IRefreshLoadingView;

public class ListManagerBuilder<T> {
    private ListApi api;
    private BaseListAdapter adapter;
    private final Context context;
    private LoadingPager loadingPager;
    private IRefreshLoadingView refreshView;
    private String url;
    private String footerText;


    public ListManagerBuilder(Context context) {
        this.context = context;
    }


    public BaseListManager<T> build() {
        BaseListManager<T> listManager = new BaseListManager<>();
        // The pager is attached before the required checks, so even a build that fails has already
        // registered the new manager as the pager's listener.
        if (this.loadingPager != null) {
            listManager.setLoadingPager(this.loadingPager);
        }

        if (!TextUtils.isEmpty(this.url)) {
            listManager.setUrl(this.url);
        }

        if (this.api == null) {
            throw new IllegalArgumentException(" ListManager  can not null ");
        }

        if (this.refreshView == null) {
            throw new IllegalArgumentException("IRefreshLoadingView  can not null ");
        }

        if (this.adapter == null) {
            throw new IllegalArgumentException("BaseRecyclerAdapter  can not null ");
        }
        // Order matters here. setRefreshView registers the manager as the view's load listener,
        // and setAdapter then hands the adapter to that view.
        listManager.setApi(this.api);
        listManager.setRefreshView(this.refreshView);
        listManager.setAdapter(this.adapter);

        // Footer text goes straight to the refresh view, not to the manager.
        if (!TextUtils.isEmpty(this.footerText)) {
            this.refreshView.setFooterLoadMoreOverText(this.footerText);
        }
        return listManager;
    }

    public ListManagerBuilder setApi(ListApi<T> listApi) {
        this.api = listApi;
        return this;
    }

    public ListManagerBuilder setAdapter(BaseListAdapter baseListAdapter) {
        this.adapter = baseListAdapter;
        return this;
    }

    public ListManagerBuilder setLoadingPager(LoadingPager pager) {
        this.loadingPager = pager;
        return this;
    }

    public ListManagerBuilder setRefreshView(IRefreshLoadingView iRefreshLoadingView) {
        this.refreshView = iRefreshLoadingView;
        return this;
    }

    public ListManagerBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ListManagerBuilder setFooterText(String text) {
        this.footerText = text;
        return this;
    }
}

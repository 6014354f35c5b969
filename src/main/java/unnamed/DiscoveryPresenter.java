/*
 * Wires the discovery page. init puts the header view on the list once and makes article rows open
 * the detail screen. The list manager that pages articles is built lazily on the first refresh, so
 * load-more calls are ignored until a refresh has run. Header taps open the record page or one of
 * the two map pages.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.life.ArticleDetailActivity;
import com.zenravio.yizhong.view.module.map.PracticesMapActivity;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;
import com.zenravio.yizhong.view.module.record.RecordActivity;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

/**
 * The discovery page: below its header (today's note, the shop map, the experience map) the
 * article list, paged as on the articles tab; a row opens the article.
 */
public class DiscoveryPresenter implements View.OnClickListener, OnLoadListener {
    private final LoadingPager loadingPager;
    private final DRecyclerView recyclerView;
    private final View headView;
    /**
     * Created with the presenter and handed to the list manager on the first refresh, so the click
     * listener set in init is already on it.
     */
    private final ArticleListAdapter adapter = new ArticleListAdapter();
    /**
     * Stays null until the first onRefresh.
     */
    private BaseListManager<Article> listManager;

    public DiscoveryPresenter(LoadingPager loadingPager, DRecyclerView recyclerView, View headView) {
        this.loadingPager = loadingPager;
        this.recyclerView = recyclerView;
        this.headView = headView;
    }

    public void init() {
        // The header check keeps a second init call from adding the header view twice.
        if (!recyclerView.isHeaderAdd()) {
            recyclerView.addHeader(headView);
        }
        adapter.setItemClickListener(new ItemClickListener<Article>() {
            @Override
            public void onItemClick(View view, Article article, int position) {
                // The detail screen reads both values from the bundle stored under the "args"
                // extra. Info source 1 marks the open as coming from this page.
                Bundle bundle = new Bundle();
                bundle.putInt("article_id", article.id);
                bundle.putInt("info_source", 1);
                Context context = recyclerView.getContext();
                context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("args", bundle));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Built on first use from the list, loading pager, article API and adapter. Later
        // refreshes reuse the same manager.
        if (listManager == null) {
            listManager = new ListManagerBuilder<Article>(recyclerView.getContext())
                    .setRefreshView(recyclerView)
                    .setLoadingPager(loadingPager)
                    .setApi(new ArticleListApi())
                    .setAdapter(adapter)
                    .build();
        }
        listManager.onRefresh();
    }

    @Override
    public void onLoadMore() {
        // Before any refresh there is no manager, so a load-more request is dropped.
        if (listManager != null) {
            listManager.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        switch (v.getId()) {
            case R.id.rl_note:
                context.startActivity(new Intent(context, RecordActivity.class));
                break;
            // The note header starts its activity directly, while both map tiles go through
            // ActivityNavigator.
            case R.id.iv_map:
                ActivityNavigator.startActivity(context, ShopsMapActivity.class);
                break;
            case R.id.iv_experience:
                ActivityNavigator.startActivity(context, PracticesMapActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * The page keeps no resources of its own beyond its list.
     */
    public void destroy(boolean finishing) {
    }
}

/*
 * Lists articles in a DRecyclerView and opens ArticleDetailActivity for a tapped item.
 * createLoadedView inflates the list and binds the adapter. initViews wires that view, the loading
 * pager, an ArticleListApi and the adapter into a list manager, then triggers the first refresh.
 * The adapter's item clicks are routed to onArticleClick.
 */
package com.zenravio.yizhong.view.module.life;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Article;
import com.zenravio.yizhong.view.module.person.BaseTitleLoadingFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.ArticleListAdapter;
import unnamed.ArticleListApi;
import unnamed.ListManagerBuilder;

public class ArticleListFragment extends BaseTitleLoadingFragment {

    private static final String TAG = ArticleListFragment.class.getSimpleName();

    private ViewGroup container;
    
    /**
     * Created with the field, so it exists before setupTitleBar attaches the click listener and
     * before createLoadedView binds it.
     */
    private ArticleListAdapter adapter = new ArticleListAdapter();

    private DRecyclerView recyclerView;

    /**
     * Stores the flag under "need_cache" in the fragment arguments.
     */
    public static ArticleListFragment newInstance(boolean needCache) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("need_cache", needCache);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void setupTitleBar() {
        adapter.setItemClickListener(this::onArticleClick);
    }

    @Override
    protected void initViews() {
        // recyclerView is assigned in createLoadedView, so that must already have run for
        // setRefreshView to get the list. onRefresh starts the first load.
        new ListManagerBuilder(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(new ArticleListApi())
                .setAdapter(adapter)
                .build()
                .onRefresh();
    }

    @Override
    public View createLoadedView() {

        ViewGroup vg = null;

        // When the fragment has no activity, null is returned and recyclerView stays unset.
        if (getActivity() != null) {
            container = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_life, null);
            recyclerView = (DRecyclerView) container.findViewById(R.id.recycler_article_list);
            recyclerView.setAdapter(adapter);
            vg = container;
        }

        return vg;
    }

    @Override
    public int getTitleLayoutId() {
        return 0;
    }

    @Override
    public void releaseResources() {

    }

    private void onArticleClick(View view, Article article, int position) {
        // The article id is turned into a string label for the analytics event.
        MobclickAgent.onEvent(getActivity(),"article_item_click",""+article.id);
        Bundle bundle = new Bundle();
        bundle.putInt("article_id", article.id);
        // ArticleDetailActivity.initData reads these two keys from the "args" extra; this list
        // always sends info_source 1.
        bundle.putInt("info_source",1);

        Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
        intent.putExtra("args",bundle);
        startActivity(intent);
    }

    public static void callOnArticleClick(ArticleListFragment f, View view, Article article, int position) {
        f.onArticleClick(view, article, position);
    }
}

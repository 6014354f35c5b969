/*
 * Lists footstep entries under a header that shows today's date, a total count and the eaten/want
 * counts. The setup hooks depend on each other: initView needs headView from initContentView, and
 * initData and initListener need the views and adapter from initView. initData fills the header
 * from cached statistics, builds a BaseListManager over FootStepRequest and starts the first
 * refresh. Every onResume after the first reloads statistics through StatisticsApi, and
 * updateStatistics redraws the header only when a count differs from the last one shown. A tapped
 * item opens a shop or comment detail page depending on its type.
 */
package com.zenravio.yizhong.view.module.person;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.FootStep;
import com.zenravio.yizhong.data.bean.Statistics;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.shop.comment.CommentDetailActivity;
import com.zenravio.yizhong.view.module.shop.shopdetail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.EventUtils;
import unnamed.FootStepAdapter;
import unnamed.FootStepDataCallback;
import unnamed.FootStepListenerFactory;
import unnamed.FootStepRequest;
import unnamed.ImageLoader;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.StatisticsApi;
import unnamed.StatisticsCallback;
import unnamed.TimeUtil;

public class FootStepActivity extends BaseToolbarActivity {

    private static final String TAG = FootStepActivity.class.getSimpleName();

    private DRecyclerView recyclerView;
    private TextView totalCountView;
    private TextView eatenWantCountView;

    private View headView;

    /**
     * -1 means no statistics have been shown yet, so the first Statistics counts as changed unless
     * both of its counts are -1.
     */
    private int eatCount = -1;
    private int wantCount = -1;

    private FootStepAdapter footStepAdapter;
    private BaseListManager<FootStep> loader;

    /**
     * The first onResume follows the initial setup, where initData already used the cached
     * statistics; only later resumes reload them.
     */
    private boolean skipFirstResume = true;
    @Override
    protected void initData() {
        super.initData();
        // Cached statistics fill the header at once; without a cache, the count line shows the
        // now_is_loading text instead.
        Statistics statistics = StatisticsApi.getCached();
        if (statistics != null) {
            updateStatistics(statistics);
        } else {
            eatenWantCountView.setText(getResources().getString(R.string.now_is_loading));
        }
        FootStepRequest request = new FootStepRequest();
        request.setCallback(FootStepDataCallback.create(this));
        // The manager ties the adapter, the list, the loading pager and the request together, and
        // shows foot_step_end as the end-of-list footer.
        loader = new ListManagerBuilder<FootStep>(this)
                .setAdapter(footStepAdapter)
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(request)
                .setFooterText(getString(R.string.foot_step_end))
                .build();
        recyclerView.addHeader(headView);
        // Starts the first page load after the header has been added to the list.
        loader.onRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (DRecyclerView) findView(R.id.d_recycler_subject_list);
        TextView dateView = (TextView) headView.findViewById(R.id.tv_date);
        dateView.setText(TimeUtil.getCurrentDate());
        ImageView bgImageView = (ImageView) headView.findViewById(R.id.iv_img);
        ImageLoader.loadDrawable(R.drawable.bg_foot_step_top, bgImageView);
        totalCountView = (TextView) headView.findViewById(R.id.tv_total_count);
        eatenWantCountView = (TextView) headView.findViewById(R.id.tv_eaten_want_count);
        footStepAdapter = new FootStepAdapter(1);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.collect_empty_page, null);
        ((TextView)emptyView.findViewById(R.id.loading_page_null_msg)).setText("您还没有相关足迹哦，快去逛逛吧");
        ((ImageView)emptyView.findViewById(R.id.iv_loading_page_null_icon)).setImageResource(R.drawable.icon_history_empty);
        getLoadingPager().setEmptyView(emptyView);
        setTitle(getString(R.string.foot_step));
    }

    @Override
    protected void initListener() {
        super.initListener();
        footStepAdapter.setOnItemClickListener(FootStepListenerFactory.create());
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_subject_list, null);
        // The header is inflated here, apart from the page, so that initView can find its children
        // and initData can add it to the list.
        headView = inflater.inflate(R.layout.item_foot_step_head, null);
        return view;
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared on the first resume, so statistics are reloaded from the second
        // resume onwards, with finishPage true.
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            loadStatistics(true);
        }
    }

    private void refreshData() {
        loadStatistics(false);
    }

    private void updateStatistics(Statistics statistics) {
        if (hasStatisticsChanged(statistics)) {
            eatCount = statistics.eatCount;
            wantCount = statistics.wantCount;
            // The total is eaten plus want, so 3 eaten and 5 wanted shows 8, and the description
            // line is formatted with 3 and 5.
            totalCountView.setText("" + (statistics.eatCount + statistics.wantCount));
            showCounts(statistics.eatCount, statistics.wantCount);
        }
    }

    private boolean hasStatisticsChanged(Statistics statistics) {
        // Compares against the last counts shown; if either count differs, the header is redrawn.
        return (eatCount != statistics.eatCount) || (wantCount != statistics.wantCount);
    }

    /**
     * finishPage is passed on to StatisticsCallback: onResume passes true and refreshData passes
     * false.
     */
    private void loadStatistics(boolean finishPage) {
        StatisticsApi statisticsApi = new StatisticsApi();
        statisticsApi.load(new StatisticsCallback(this, finishPage));
    }

    private static void navigateToDetail(View view, FootStep footStep, int position) {
        // Type 1 opens ShopDetailActivity with want.id and logs a shop_detail_click event labelled
        // "足迹列表"; any other type opens CommentDetailActivity with eaten.id.
        if (footStep.type == 1) {
            Context context = view.getContext();
            Intent intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("ShopDetail_id", footStep.want.id);
            MobclickAgent.onEvent(context, "shop_detail_click", EventUtils.buildParams("足迹列表", footStep.want.id));
            context.startActivity(intent);
        } else {
            Context context = view.getContext();
            Intent intent = new Intent(context, CommentDetailActivity.class);
            intent.putExtra(CommentDetailActivity.EXTRA_COMMENT_ID, footStep.eaten.id);
            context.startActivity(intent);
        }
    }

    private void showCounts(int eatCount, int wantCount) {
        // The format string gets the eaten count first and the want count second.
        eatenWantCountView.setText(String.format(getString(R.string.foot_step_desc_eaten_want), eatCount, wantCount));
    }

    // accessors

    public static void openFootStep(View view, FootStep footStep, int position) {
        // This and the following static methods let code holding a FootStepActivity, or handling a
        // tapped item, reach its private members.
        navigateToDetail(view, footStep, position);
    }

    public static void refreshFootSteps(FootStepActivity activity) {
        activity.refreshData();
    }

    public static void applyStatistics(FootStepActivity activity, Statistics statistics) {
        activity.updateStatistics(statistics);
    }

    public static BaseListManager getLoader(FootStepActivity activity) {
        return activity.loader;
    }

    public static boolean checkStatisticsChanged(FootStepActivity activity, Statistics statistics) {
        return activity.hasStatisticsChanged(statistics);
    }
}

/*
 * Shows the shops of one subject, keyed by the subject_id extra, with a header and a share button
 * in the toolbar. initData builds a list loader around SubjectPageLoader and refreshes it. The
 * private handlers for the header, sharing and shop taps, along with the adapter and share button,
 * are reached through static forwarders. Sharing reads the subject from DataStore under
 * SUBJECT_DETAIL, so it works only once that entry has been stored.
 */
package com.zenravio.yizhong.view.module.shop.category;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.umeng.analytics.MobclickAgent;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ApiCallback;
import unnamed.SubjectCategoryClickListener;
import unnamed.SubjectShopClickListener;
import unnamed.SubjectPageLoader;
import unnamed.SubjectLoadCallback;
import unnamed.SubjectShopListAdapter;
import unnamed.MessageUtils;
import unnamed.ShareHelper;
import unnamed.ImageLoader;
import unnamed.NetworkUtil;
import unnamed.EventUtils;
import unnamed.RecordDataKey;
import unnamed.DataStore;

public class SubjectCategoryActivity extends BaseToolbarActivity {
    private DRecyclerView recyclerView;
    private BaseListManager<Shop> listLoader;
    private SubjectShopListAdapter adapter;
    private ImageView shareButton;

    /**
     * Each call returns a new SubjectLoadCallback bound to this activity; nothing is cached.
     */
    private ApiCallback<ShopSubject> createSubjectLoader() {
        return new SubjectLoadCallback(this);
    }

    public static ApiCallback getSubjectLoader(SubjectCategoryActivity t) {
        return t.createSubjectLoader();
    }

    /**
     * The network check comes first. A null stored subject means the page has not loaded yet, so a
     * "loading, please wait" message is shown instead of sharing. Otherwise the share uses the
     * subject's title, description, poster URL and share URL.
     */
    private void shareSubject(View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
        } else {
            ShopSubject _subject = (ShopSubject) DataStore.getInstance().get(RecordDataKey.SUBJECT_DETAIL);
            if (_subject == null) {
                MessageUtils.showCenterText(this, "页面加载中，请稍候...");
            } else {
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle(_subject.title);
                shareBean.setDesc(_subject.desc);
                shareBean.setImagePath(_subject.poster.url);
                shareBean.setContentUrl(_subject.shareUrl);
                ShareHelper helper = new ShareHelper(this);
                helper.share(shareBean);
            }
        }
    }

    /**
     * The tap is logged under the subject-list label with the shop id, then the detail page opens
     * for that shop_id.
     */
    private void openShopDetail(View view, Shop shop, int position) {
        MobclickAgent.onEvent(this, "shop_detail_click", EventUtils.buildParams("专题列表", shop.id));
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("shop_id", shop.id);
        startActivity(intent);
    }

    /**
     * The header shows the poster, using the default drawable as both placeholder and error image,
     * along with the description and title. It is then added above the shop rows.
     */
    private void addHeader(ShopSubject _subject) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_subject_header, null);
        ImageView its = (ImageView) findView(view, R.id.iv_subject_img);
        ImageLoader.displayImage(_subject.poster.url, its, R.drawable.default_special_top, R.drawable.default_special_top);
        TextView tvDesc = (TextView) findView(view, R.id.tv_subject_desc);
        tvDesc.setText(_subject.desc);
        TextView tvTitle = (TextView) findView(view, R.id.tv_subject_title);
        tvTitle.setText(_subject.title);
        recyclerView.addHeader(view);
    }

    public static void shareSubject(SubjectCategoryActivity context, View v) {
        context.shareSubject(v);
    }

    public static void openShopDetail(SubjectCategoryActivity context, View v, Shop shop, int idx) {
        context.openShopDetail(v, shop, idx);
    }

    public static void addHeader(SubjectCategoryActivity context, ShopSubject _subject) {
        context.addHeader(_subject);
    }

    public static SubjectShopListAdapter getAdapter(SubjectCategoryActivity context) {
        return context.adapter;
    }

    public static ImageView getShareButton(SubjectCategoryActivity context) {
        return context.shareButton;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.activity_subject_cate, null);
        // The layout's root view is the list itself, so it is cast directly.
        recyclerView = (DRecyclerView) view;
        adapter = new SubjectShopListAdapter();
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    protected void initData() {
        // 0 is used when no subject id is passed.
        int subjectId = getIntent().getIntExtra("subject_id", 0);
        SubjectPageLoader api = new SubjectPageLoader(this, subjectId);
        listLoader = new ListManagerBuilder<Shop>(this)
                .setAdapter(adapter)
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(api)
                .build();

        listLoader.onRefresh();
    }

    @Override
    protected void initListener() {
        adapter.setClickListener(SubjectShopClickListener.create(this));
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // The title is set after super so the base toolbar setup cannot overwrite it.
        setTitle("专题");
    }

    @Override
    protected void initView() {

    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu item's view is replaced with a custom layout. Its first text is hidden and the
        // second image serves as the share button.
        MenuItem shareItem = menu.findItem(R.id.action_inbox);
        View shareView = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        View firstView = findView(shareView, R.id.tv_menu_first);
        firstView.setVisibility(View.GONE);
        ImageView secondView = (ImageView) findView(shareView, R.id.iv_menu_second);
        // The field is reassigned on every prepare and stays null until the first one, so
        // getShareButton returns null before the menu is built.
        shareButton = secondView;
        secondView.setImageResource(R.drawable.btn_share_black);
        shareItem.setActionView(shareView);
        // When offline at prepare time, the button is made INVISIBLE, which keeps its space in the
        // toolbar.
        if (!NetworkUtil.isNetworkAvailable()) shareButton.setVisibility(View.INVISIBLE);
        shareButton.setOnClickListener(SubjectCategoryClickListener.create(this));

        return super.onPrepareOptionsMenu(menu);
    }
}

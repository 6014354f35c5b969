/*
 * Shows one subject, chosen by the subject_id intent extra, as a list loaded by a
 * SubjectDetailRequest. initData gives the request a SubjectDetailCallback and creates the adapter
 * and its data source. It then passes the request, the recycler view and the data source to a list
 * manager and calls onRefresh. The share button is created in onCreateOptionsMenu and starts out
 * invisible. Sharing reads the loaded subject back from DataStore under SUBJECT_DETAIL rather than
 * from a field. The static accessors give code outside the class access to the share button,
 * header and adapter.
 */
package com.zenravio.yizhong.view.module.shop.subject;

import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;

import unnamed.NetworkUtil;
import unnamed.RecordDataKey;
import unnamed.DataStore;
import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ApiCallback;
import unnamed.SubjectDetailRequest;
import unnamed.SubjectDetailListener;
import unnamed.SubjectDetailCallback;
import unnamed.SubjectDetailSource;
import unnamed.MessageUtils;
import unnamed.ShareHelper;
import unnamed.SubjectDetailAdapter;
import unnamed.ListItem;

/*
* 专题页详情
*/
public class SubjectDetailActivity extends BaseToolbarActivity {
    private SubjectDetailAdapter detailAdapter;// 专题详情列表适配器

    /**
     * Written and read only through the static setHeader and getHeader methods below; null until
     * setHeader is called.
     */
    private ListItem<ShopSubject> header;

    private DRecyclerView  recyclerView;
    private ImageView      shareButton;

    public static ImageView getShareButton(SubjectDetailActivity activity) {
        return activity.shareButton;
    }

    /**
     * Returns the same header it stores, so a caller can assign it and use it in one expression.
     */
    public static ListItem setHeader(SubjectDetailActivity activity, ListItem header) {
        activity.header = header;
        return header;
    }

    public static ListItem getHeader(SubjectDetailActivity activity) {
        return activity.header;
    }

    public static SubjectDetailAdapter getDetailAdapter(SubjectDetailActivity activity) {
        return activity.detailAdapter;
    }

    @Override
    public View initContentView(LayoutInflater inflater) {
        // The layout's root view is cast directly, so activity_subject_cate must have a
        // DRecyclerView as its root, or this throws ClassCastException.
        recyclerView = (DRecyclerView) inflater.inflate(R.layout.activity_subject_cate, null);
        recyclerView.setLoadMoreEnable(false); // 不需要加载更多功能
        recyclerView.setAutoLoadMore(false); // 是否自动加载更多
        return recyclerView;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        setTitle("专题");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The action_inbox item from menu_main holds the share button as its action view.
        MenuItem menuShared = menu.findItem(R.id.action_inbox);
        // 分享按钮
        shareButton = (ImageView) LayoutInflater.from(this).inflate(R.layout.menu_right, null).findViewById(R.id.iv_menu_second);
        shareButton.setImageResource(R.drawable.btn_share_black);
        // Taken out of menu_right's row first: an action view must have no parent.
        ((ViewGroup) shareButton.getParent()).removeView(shareButton);
        menuShared.setActionView(shareButton);
        shareButton.setOnClickListener(this);
        // Starts invisible; getShareButton exposes it so code outside the class can change that.
        shareButton.setVisibility(View.INVISIBLE);
        // Returning true lets the menu be shown.
        return true;
    }

    private ApiCallback<ShopSubject> createDataCallback() {
        return new SubjectDetailCallback(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Defaults to 0 when the extra is missing, and the request is then built with id 0.
        int subjectId = getIntent().getIntExtra("subject_id", 0);
        SubjectDetailRequest request = new SubjectDetailRequest(subjectId);
        request.setDataListener(createDataCallback());
        detailAdapter = new SubjectDetailAdapter();
        SubjectDetailSource dataSource = new SubjectDetailSource();
        // The adapter draws from this data source, and the list manager below is given the same
        // data source as its adapter, so loaded items reach the screen through it.
        detailAdapter.setDataSource(dataSource);
        dataSource.setListener(new SubjectDetailListener(this, dataSource));
        BaseListManager loader = new ListManagerBuilder<ItemType>(this)
            .setApi(request)
            .setRefreshView(recyclerView)
            .setAdapter(dataSource)
            .setLoadingPager(getLoadingPager())
            .build();
        // The recycler view gets detailAdapter, which wraps the data source that the manager
        // fills.
        recyclerView.setAdapter(detailAdapter);
        loader.onRefresh();
    }

    @Override
    public boolean isNeedLoadingPage() {
        // Inverts the base class answer, so this screen wants a loading page exactly when the base
        // class would not.
        return !super.isNeedLoadingPage();
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    private void shareSubject() {
        // Network is checked before data, so an offline user sees not_network even when the
        // subject is already stored.
        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
            return;
        }

        // The subject comes from the shared DataStore; if nothing is stored under SUBJECT_DETAIL
        // yet, the user gets a wait message instead of a share.
        ShopSubject subject = (ShopSubject) DataStore.getInstance().get(RecordDataKey.SUBJECT_DETAIL);

        if (subject == null) {
            MessageUtils.showCenterText(this, "页面加载中，请稍候...");
            return;
        }

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(subject.title);
        shareBean.setDesc(subject.desc);
        // poster must be non-null here, or this line throws NullPointerException.
        shareBean.setImagePath(subject.poster.url);
        shareBean.setContentUrl(subject.shareUrl);

        ShareHelper shareHelper = new ShareHelper(this);
        shareHelper.share(shareBean);

    }

    @Override
    public void onClick(View v) {
        // Only the share button's id is handled; any other id falls through the switch and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_menu_second:
                shareSubject();
                break;
        }
    }
}

/*
 * Shows a shop's detail page, loaded by ShopDetailLoader into a RecyclerView under a loading page
 * whose retry calls onRefresh again. The toolbar is transparent, and its like and share icons are
 * rebuilt on each menu prepare, staying hidden until shop data is in the adapter. Liking toggles
 * collection through ShopIdTypeLoader, and setCollectResult reports it with result code 1025.
 * showReserve decides whether the reserve button shows. The static accessors at the end give the
 * scroll listener, actions and callbacks that receive this activity access to its private state.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Reserve;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.shop.reserve.ReserveWebActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.NetworkUtil;
import unnamed.UserManager;
import unnamed.ShopIdTypeLoader;
import unnamed.ShopDetailLoader;
import unnamed.ShopScrollListener;
import unnamed.ShopDetailActions;
import unnamed.CollectCallback;
import unnamed.ShopDetailCallback;
import unnamed.ShopDetailAdapter;
import unnamed.ShopStoryAdapter;
import unnamed.ActivityNavigator;
import unnamed.ShareHelper;

/**
 * @describe 店铺详情界面
 */
public class ShopDetailActivityOld extends BaseToolbarActivity implements View.OnClickListener,
        OnLoadListener {

    private static final String TAG = ShopDetailActivityOld.class.getSimpleName();

    private RecyclerView storyRecycler;
    private ShopDetailAdapter shopAdapter;
    private ShopStoryAdapter detailAdapter;
    private int shopId;
    private ShopDetailLoader shopRequest;
    /**
     * Both icons are recreated on each onPrepareOptionsMenu and stay null until the menu is first
     * prepared, so their users check for null.
     */
    private ImageView likeIcon;
    private ImageView shareIcon;
    /**
     * Height of the header image in pixels, held for the scroll listener through getHeaderHeight.
     */
    private int headerHeight;

    /**
     * Set by showReserve; the reserve tap reads reserve.url from it.
     */
    private Reserve reserve;

    private TextView reserveButton;

    /**
     * Read and written only through the static accessors, so the scroll listener can keep its
     * offset here.
     */
    private int scrollY;

    @Override
    public View initContentView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_shop_detail, null);
        // The views are looked up here so that initView and initListener can use them.
        storyRecycler = (RecyclerView) findView(rootView, R.id.recycler_shop_story);
        reserveButton = (TextView) findView(rootView, R.id.tv_reserve_now);
        return rootView;
    }

    @Override
    protected void initData() {
        // shop_id defaults to 0 if the extra is missing.
        shopId = getIntent().getIntExtra("shop_id", 0);
        shopRequest = new ShopDetailLoader();
        // The load starts at once; onRefresh is also what the loading page calls to retry.
        onRefresh();
    }

    @Override
    protected void initListener() {
        // Makes the loading page call onRefresh when the user retries.
        getLoadingPager().setLoadListener(this);
        //滑动监听
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) storyRecycler.getLayoutManager();
        // The cast relies on initView having set a LinearLayoutManager on storyRecycler.
        storyRecycler.addOnScrollListener(new ShopScrollListener(this,
                layoutManager));
        // shopAdapter is created in initView, so initView must run before this.
        shopAdapter.setListener(new ShopDetailActions(this, shopAdapter));

        reserveButton.setOnClickListener(this);
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
        // A transparent toolbar with an empty title lets the fullscreen header show through under
        // it.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        getSupportActionBar().setTitle("");
        toolbar.setTitle("");
    }

    @Override
    protected void initView() {
        setFullscreen(true);
        clipToTop();

        hideTitleLine();

        detailAdapter = new ShopStoryAdapter();
        shopAdapter = new ShopDetailAdapter();

        storyRecycler.setAdapter(shopAdapter);
        storyRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 200.6 becomes
        // 201.
        headerHeight = (int) (getResources().getDimension(R.dimen
                .shop_detail_head_img_height) + 0.5f);
    }

    @Override
    public boolean isNeedLoadingPage() {
        return true;
    }

    @Override
    public void onRefresh() {
        shopRequest.loadShopDetail(shopId, new ShopDetailCallback(this));
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean isNeedSlidingFinishView() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reserve_now:
                Intent intent = new Intent(ShopDetailActivityOld.this, ReserveWebActivity.class);
                // Appends "&uid=" with the current user's uid to the reserve URL. The button is
                // visible only when showReserve found reserve non-null.
                intent.putExtra("web_url", reserve.url + "&uid=" + UserManager.getInstance().getUser()
                        .uid);
                intent.putExtra("web_title", shopAdapter.getShop().name);
                startActivity(intent);
                break;
            case R.id.iv_menu_first://收藏点赞
                // A user who is not logged in is sent to LoginFragment inside BaseSwitchActivity
                // instead of toggling.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ActivityNavigator.startActivityWithFragment(this, BaseSwitchActivity.class,
                            LoginFragment.class, null);
                } else {
                    toggleCollect();
                }
                break;

            case R.id.iv_menu_second://分享
                // Sharing needs loaded shop data; the first story entry and image are read, if
                // there are any.
                Shop shopBean = shopAdapter.getShop();
                if (shopBean != null) {
                    ShareBean bean = new ShareBean();
                    bean.setTitle(shopBean.name);
                    if (shopBean.story != null && !shopBean.story.isEmpty())
                        bean.setDesc(shopBean.story.get(0).content);
                    if (shopBean.images != null && !shopBean.images.isEmpty())
                        bean.setImagePath(shopBean.images.get(0).url);
                    bean.setContentUrl(shopBean.shareUrl);
                    new ShareHelper(this).share(bean);
                }
                break;
        }
    }

    private void toggleCollect() {
        if (shopAdapter != null && shopAdapter.getShop() != null) {
            final Shop shop = shopAdapter.getShop();
            ShopIdTypeLoader request = new ShopIdTypeLoader();
            // Asks for type 1 when the shop is not collected (isCollected 0) and type 2 otherwise.
            // CollectCallback receives the shop along with this activity.
            int type = shop.isCollected == 0 ? 1 : 2;
            request.loadByIdAndType(shop.id, type, new CollectCallback(this, shop));
        }
    }

    private void setLikeIcon(int status) {
        if (likeIcon != null) {
            // Status 0 shows the black normal icon, and any other value shows the red selected
            // one.
            likeIcon.setImageResource(status == 0 ? R.drawable.btn_like_black_normal : R.drawable
                    .btn_like_red_selected);
        }
    }

    private void setCollectResult(int id, int status) {
        Intent intent = new Intent();
        intent.putExtra("shop_id", id);
        intent.putExtra("is_collect", status);
        // The shop id and the new status go back with result code 1025 to whoever started this
        // page.
        setResult(1025, intent);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem item = menu.findItem(R.id.action_inbox);
        View rightActionView = LayoutInflater.from(this).inflate(R
                .layout.menu_right, null);
        // The text button is hidden, and only the like and share icons are used.
        findView(rightActionView, R.id.tv_menu_first).setVisibility(View.GONE);
        likeIcon = (ImageView) findView(rightActionView, R.id.iv_menu_first);
        shareIcon = (ImageView) findView(rightActionView, R.id.iv_menu_second);
        likeIcon.setImageResource(R.drawable.btn_like_black_normal);
        shareIcon.setImageResource(R.drawable.btn_share_black);
        // The menu may lack action_inbox, in which case the icons are built but not attached.
        if (item != null) {
            item.setActionView(rightActionView);
        }
        likeIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        // Each time the menu is prepared, the icons are rebuilt: hidden until the shop has
        // loaded (the menu may be prepared after the load).
        Shop loaded = shopAdapter == null ? null : shopAdapter.getShop();
        setIconsVisible(loaded != null);
        if (loaded != null) {
            setLikeIcon(loaded.isCollected);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    private void setIconsVisible(boolean visible) {
        // Before the menu is first prepared the icons are null, and this does nothing.
        if (shareIcon != null && likeIcon != null) {
            shareIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
            likeIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showReserve(Reserve reserve) {
        this.reserve = reserve;
        // The button shows only when all three hold: reserve is non-null,
        // NetworkUtil.reserveSwitch is 1, and reserve.status is 1.
        boolean showReserve = reserve != null && NetworkUtil.reserveSwitch == 1 && reserve.status == 1;
        reserveButton.setVisibility(showReserve ? View.VISIBLE : View.GONE);
        // The adapter gets the same flag, so its list matches the button's visibility.
        shopAdapter.setReserveVisible(showReserve);
    }


    /**
     * Static accessors for classes that are handed this activity; each one only reads, writes or
     * forwards.
     */
    public static int getScrollY(ShopDetailActivityOld activity) {
        return activity.scrollY;
    }

    public static void setScrollY(ShopDetailActivityOld activity, int scrollY) {
        activity.scrollY = scrollY;
    }

    public static int getHeaderHeight(ShopDetailActivityOld activity) {
        return activity.headerHeight;
    }

    public static ShopDetailAdapter getShopAdapter(ShopDetailActivityOld activity) {
        return activity.shopAdapter;
    }

    public static ShopStoryAdapter getDetailAdapter(ShopDetailActivityOld activity) {
        return activity.detailAdapter;
    }

    public static void setLikeIcon(ShopDetailActivityOld activity, int status) {
        activity.setLikeIcon(status);
    }

    public static void setIconsVisible(ShopDetailActivityOld activity, boolean visible) {
        activity.setIconsVisible(visible);
    }

    public static void setCollectResult(ShopDetailActivityOld activity, int id, int status) {
        activity.setCollectResult(id, status);
    }

    @Override
    protected String onSetPageName() {
        // Name this page reports as its page name.
        return "店铺详情页";
    }
}

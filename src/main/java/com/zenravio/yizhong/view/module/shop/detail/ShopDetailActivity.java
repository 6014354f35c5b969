/*
 * Shows a shop's detail page: the shop id comes from the "shop_id" extra, ShopDetailLoader fetches
 * the shop, and ShopLoadCallback receives the result, with ShopDetailAdapter in the recycler
 * holding it. The loading pager's refresh calls onRefresh, which runs the same load again. The
 * toolbar is transparent over a fullscreen layout, and a scroll listener and an action helper
 * reach scrollY, headImageHeight, the toolbar and the adapters through the static accessors. Like
 * and share buttons live in the menu; like toggles the collected state through ShopIdTypeLoader,
 * and the collect result is reported to the caller with result code 1025.
 */
package com.zenravio.yizhong.view.module.shop.detail;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import unnamed.UserManager;
import unnamed.ShopIdTypeLoader;
import unnamed.ShopDetailLoader;
import unnamed.ShopDetailScrollListener;
import unnamed.ShopDetailActions;
import unnamed.CollectResultCallback;
import unnamed.ShopLoadCallback;
import unnamed.ShopDetailAdapter;
import unnamed.ShopStoryAdapter;
import unnamed.ActivityNavigator;
import unnamed.ShareHelper;

public class ShopDetailActivity extends BaseToolbarActivity implements View.OnClickListener, OnLoadListener
{
    private static final String TAG = ShopDetailActivity.class.getSimpleName();
    /**
     * Created in initView but not set on the recycler here; other classes reach it through
     * getStoryAdapter.
     */
    private ShopStoryAdapter storyAdapter;
    private ShopDetailAdapter shopAdapter;
    private RecyclerView storyRecycler;
    private ImageView likeButton;
    private ImageView shareButton;
    private int shopId;
    /**
     * Header image height in pixels, rounded from the dimension resource.
     */
    private int headImageHeight;
    /**
     * Only set and read through the static accessors.
     */
    private int scrollY;
    private ShopDetailLoader shopLoader;

    @Override public View initContentView(LayoutInflater inflater)
    {
        View view = inflater.inflate(R.layout.activity_shop_detail, null);
        // Looked up here so initView and initListener can use it.
        storyRecycler = findView(view, R.id.recycler_shop_story); // 详情列表
        return view;
    }

    @Override protected void initData()
    {
        shopId = getIntent().getIntExtra("shop_id", 0);
        // The loader must exist before onRefresh runs; the first load starts here.
        shopLoader = new ShopDetailLoader();
        onRefresh();
    }

    @Override protected void initListener()
    {
        // Refreshing from the loading pager calls onRefresh, which reloads the shop.
        getLoadingPager().setLoadListener(this);

        // The cast relies on the LinearLayoutManager set in initView, so initView has to run
        // before this.
        LinearLayoutManager layoutManager = (LinearLayoutManager) storyRecycler.getLayoutManager();
        storyRecycler.addOnScrollListener(new ShopDetailScrollListener(this, layoutManager));
        shopAdapter.setListener(new ShopDetailActions(this));
    }

    @Override protected void initToolbar(Toolbar toolbar)
    {
        super.initToolbar(toolbar);
        // Color 0 is fully transparent, so the page content shows under the toolbar.
        toolbar.setBackgroundColor(0);
        getSupportActionBar().setTitle("");
        toolbar.setTitle("");
    }

    @Override protected void initView()
    {
        setFullscreen(true);
        clipToTop();
        hideTitleLine();

        storyAdapter = new ShopStoryAdapter();
        shopAdapter = new ShopDetailAdapter();
        storyRecycler.setAdapter(shopAdapter);
        storyRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 180.6 → 181 instead of 180.
        headImageHeight = (int) (getResources().getDimension(R.dimen.shop_detail_head_img_height) + 0.5f);
    }

    @Override public void onLoadMore()
    {

    }

    @Override public boolean isNeedLoadingPage()
    {
        return true;
    }

    @Override public boolean isNeedSlidingFinishView()
    {
        return true;
    }

    private void setMenuButtonsVisible(boolean show)
    {
        // The buttons are null until onPrepareOptionsMenu has built them; until then this does
        // nothing.
        if (shareButton != null && likeButton != null)
        {
            shareButton.setVisibility(show ? View.VISIBLE : View.GONE);
            likeButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void updateLikeIcon(int isCollected)
    {
        if (likeButton != null)
        {
            // 0 means not collected (black icon); any other value shows the red one.
            int id = isCollected == 0 ? R.drawable.btn_like_black_normal : R.drawable.btn_like_red_selected;
            likeButton.setImageResource(id);
        }
    }

    /**
     * 收藏 或 取消收藏
     */
    private void toggleCollect()
    {
        if (shopAdapter != null && shopAdapter.getShop() != null)
        {
            Shop shop = shopAdapter.getShop();
            // The type is 1 when isCollected is 0 and 2 otherwise; the callback gets the shop so
            // it can act on the result.
            new ShopIdTypeLoader().loadByIdAndType(shop.id, shop.isCollected == 0 ? 1 : 2,
                    new CollectResultCallback(this, shop));
        }
    }

    @Override public void onRefresh()
    {
        shopLoader.loadShopDetail(shopId, new ShopLoadCallback(this));
    }

    @Override public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_menu_first:  // 喜欢
                // Liking needs a logged-in user; otherwise the login fragment opens inside
                // BaseSwitchActivity.
                if (!UserManager.getInstance().isLoggedIn())
                    ActivityNavigator.startActivityWithFragment(this, BaseSwitchActivity.class, LoginFragment.class, null);
                else
                    toggleCollect();
                break;

            case R.id.iv_menu_second: // 分享
                Shop shop = shopAdapter.getShop();
                // Before the shop has loaded there is nothing to share, so the tap is ignored.
                if (shop != null)
                {
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shop.slogan);
                    // Uses the first story entry, if there is one.
                    if (!shop.story.isEmpty())
                        shareBean.setDesc(shop.story.get(0).content);
                    shareBean.setImagePath(shop.cover.url);
                    shareBean.setContentUrl(shop.shareUrl);
                    new ShareHelper(this).share(shareBean);
                }
                break;
        }
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu)
    {
        // 初始化菜单栏
        MenuItem item = menu.findItem(R.id.action_inbox);
        View view = LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        // The text item is hidden; this menu shows only the like and share icons.
        findView(view, R.id.tv_menu_first).setVisibility(View.GONE);
        likeButton = findView(view, R.id.iv_menu_first);
        shareButton = findView(view, R.id.iv_menu_second);
        likeButton.setImageResource(R.drawable.btn_like_black_normal);
        shareButton.setImageResource(R.drawable.btn_share_black);
        // Without the menu item the view is still built, so the button fields are set even if it
        // is never shown.
        if (item != null)
            item.setActionView(view);
        likeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Every menu preparation rebuilds the buttons: hidden until the shop has loaded, then
        // shown with its like icon (the menu may be prepared after the load).
        Shop shop = shopAdapter == null ? null : shopAdapter.getShop();
        setMenuButtonsVisible(shop != null);
        if (shop != null)
            updateLikeIcon(shop.isCollected);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The static methods from here on give the scroll listener and action helpers access to
     * private state; the setters return the value they stored.
     */
    public static int setScrollY(ShopDetailActivity activity, int scrollY)
    {
        activity.scrollY = scrollY;
        return scrollY;
    }

    public static void refreshLikeIcon(ShopDetailActivity activity, int isCollected)
    {
        activity.updateLikeIcon(isCollected);
    }

    public static void showMenuButtons(ShopDetailActivity activity, boolean show)
    {
        activity.setMenuButtonsVisible(show);
    }

    public static int getScrollY(ShopDetailActivity activity)
    {
        return activity.scrollY;
    }

    public static int getHeadImageHeight(ShopDetailActivity activity)
    {
        return activity.headImageHeight;
    }

    public static Toolbar getToolbarOf(ShopDetailActivity activity)
    {
        return activity.getToolbar();
    }

    public static ShopDetailAdapter getShopAdapter(ShopDetailActivity activity)
    {
        return activity.shopAdapter;
    }

    public static ShopStoryAdapter getStoryAdapter(ShopDetailActivity activity)
    {
        return activity.storyAdapter;
    }

    public static void deliverCollectResult(ShopDetailActivity activity, int shopId, int isCollect)
    {
        activity.setCollectResult(shopId, isCollect);
    }

    private void setCollectResult(int shopId, int isCollect)
    {
        Intent data = new Intent();
        data.putExtra("shop_id", shopId);
        data.putExtra("is_collect", isCollect);
        // Result code 1025 carries the shop id and collect state back to the screen that started
        // this one once it finishes.
        setResult(1025, data);
    }
}

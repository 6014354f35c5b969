/*
 * Runs the "want to eat" form for one shop: the user picks dishes, may write text, picks at most
 * one share platform and submits. initData takes the shop detail from the ShopDetailRequest cache
 * when the id matches and dishes are present. Otherwise it loads the detail behind a progress
 * dialog with a WantShopDetailCallback. submit checks the network, the loaded detail, at least one
 * selected dish and a platform, in that order, before calling WantRequest.submitWant.
 * shareToPlatform builds a ShareBean from the shop name, the saved content and the selected dish.
 * The static handle methods give code outside the class access to private members.
 */
package com.zenravio.yizhong.view.module.shop.wantoreaten;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Dishes;
import com.zenravio.yizhong.data.bean.Share;
import com.zenravio.yizhong.data.bean.ShareBean;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.component.BaseToolbarActivity;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

import java.util.List;

import unnamed.NetworkUtil;
import unnamed.ShopDetailRequest;
import unnamed.WantRequest;
import unnamed.DishesAdapter;
import unnamed.PlatformSelector;
import unnamed.MenuClickFactory;
import unnamed.DishClickFactory;
import unnamed.DishItemDecoration;
import unnamed.WantShopDetailCallback;
import unnamed.WantSubmitCallback;
import unnamed.ShareResultListener;
import unnamed.MessageUtils;
import unnamed.ShareHelper;
import unnamed.Platform;

/**
 * 我想吃页面
 */
public class WantActivity extends BaseToolbarActivity {

    private RecyclerView    recyclerView;

    private EditText        contentEdit;
    private View            pyqButton;
    private View            weiboButton;
    private View            wxButton;

    private TextView        menuText;

    private DishesAdapter   dishesAdapter;

    /**
     * Single-select toggle over the three platform buttons; selectPlatform keeps the platform
     * field in step with its result.
     */
    private PlatformSelector platformSelector;

    /**
     * The chosen platform, or null after toggle returns false; submit refuses to continue while it
     * is null.
     */
    private Platform        platform;
    /**
     * Text saved by submit for sharing: the trimmed input, or want_content_default when that is
     * empty.
     */
    private String          content;

    /**
     * Null until a detail is set; while it is null, submit shows now_is_loading.
     */
    private ShopDetail shopDetail;

    @Override
    public View initContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_want_layout, null);
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, and 0 skips loading entirely, leaving shopDetail null.
        int shopId = getIntent().getIntExtra("shop_id", 0);
        if (shopId != 0) {
            ShopDetail cache = ShopDetailRequest.getCachedDetail();
            // The cache is used only for the same shop and when it has dishes; in any other case a
            // fresh request is made.
            if (cache != null && shopId == cache.id
                    && cache.dishes != null) {
                // setShopDetail uses dishesAdapter, which initView creates.
                setShopDetail(cache);
            } else {
                MessageUtils.showProgressDialog((Context) this, (String) null, (DialogInterface.OnDismissListener) null);
                new ShopDetailRequest().loadShopDetail(shopId,
                            new WantShopDetailCallback(this));
            }
        }
    }

    private void setShopDetail(ShopDetail shopDetail) {
        // The adapter data and the field are set together, so whenever shopDetail is set the
        // adapter already holds its dishes.
        dishesAdapter.setData(shopDetail.dishes);
        this.shopDetail = shopDetail;
    }

    @Override
    protected void initToolbar(Toolbar toolbar) {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0, 0);
        LinearLayout menu = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        TextView commit = (TextView) findView(menu, R.id.tv_menu_first);
        commit.setVisibility(View.VISIBLE);
        // tv_menu_first is detached from the inflated row so it can be added to the toolbar,
        // because a view can have only one parent.
        menu.removeAllViews();
        if (null != toolbar) {
            toolbar.addView(commit, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        }
        commit.setText(R.string.dialog_exit_cancle);
        // This text acts as cancel; its listener comes from MenuClickFactory.
        commit.setOnClickListener(MenuClickFactory.create(this));
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_recycler_view);
        recyclerView.addItemDecoration(new DishItemDecoration(this));
        contentEdit = (EditText) findViewById(R.id.et_share_content);
        pyqButton = findViewById(R.id.rl_pyq_btn);
        weiboButton = findViewById(R.id.rl_wb_btn);
        wxButton = findViewById(R.id.rl_wx_btn);

        platformSelector = new PlatformSelector();
        platformSelector.setMultiSelectable(false);
        platformSelector.bindViews(false, pyqButton, weiboButton, wxButton);
        // Calls selectPlatform once at start with WX_TIMELINE and index 0, the same pair onClick
        // sends for rl_pyq_btn.
        selectPlatform(Platform.WX_TIMELINE, 0);

        // Laid out with span count 1 and LinearLayoutManager.HORIZONTAL.
        FullyGridLayoutManagerNew manager = new FullyGridLayoutManagerNew(this,
                    1, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        dishesAdapter = new DishesAdapter();
        recyclerView.setAdapter(dishesAdapter);
    }

    @Override
    protected void initListener() {
        pyqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        wxButton.setOnClickListener(this);
        // Dish clicks come back through handleDishClick to the private onDishClick.
        dishesAdapter.setOnDishClickListener(DishClickFactory.create(this));
    }

    public static void handleDishClick(WantActivity activity, View v, Dishes data, int position) {
        activity.onDishClick(v, data, position);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_inbox);
        LinearLayout menuLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_right, null);
        // menuText is replaced each time the menu is prepared, so the field always points at the
        // current confirm view.
        menuText = (TextView) findView(menuLayout, R.id.tv_menu_first);
        menuText.setVisibility(View.VISIBLE);
        menuLayout.removeAllViews();

        LinearLayout.LayoutParams commitLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        commitLp.setMargins(0, 0, 0, 0);
        menuText.setLayoutParams(commitLp);
        menuItem.setActionView(menuText);

        menuText.setText(R.string.dialog_exit_confirm);
        menuText.setOnClickListener(this);
        return super.onPrepareOptionsMenu(menu);
    }

    public static DishesAdapter getDishesAdapter(WantActivity activity) {
        return activity.dishesAdapter;
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; then this class handles its own ids.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.rl_pyq_btn:
            selectPlatform(Platform.WX_TIMELINE, 0);
            break;
        case R.id.rl_wb_btn:
            selectPlatform(Platform.SINA, 1);
            break;
        case R.id.rl_wx_btn:
            selectPlatform(Platform.WX_SESSION, 2);
            break;
        case R.id.tv_menu_first:
            submit();
            break;
        }
    }

    private void submit() {

        if (!NetworkUtil.isNetworkAvailable()) {
            MessageUtils.showCenterToastRes(this, R.string.not_network);
            return;
        }

        // shopDetail is null both while loading and when no shop id was given.
        if (shopDetail == null) {
            MessageUtils.showCenterText(this, getResources()
                        .getString(R.string.now_is_loading));
            return;
        }

        List<?> idishes = dishesAdapter.getSelectedDishes();

        // An empty selection stops here; for example, with no dish tapped, size is 0 and
        // want_count_zero_msg is shown.
        if (idishes.size() < 1) {
            MessageUtils.showCenterToastRes(this, R.string.want_count_zero_msg);
            return;
        }

        if (platform == null) {
            MessageUtils.showCenterToastRes(this, R.string.want_unselect_platform_msg);
            return;
        }

        // The local variable hides the field: the field gets the default text when this is empty,
        // while submitWant below receives this trimmed local text.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            this.content = getResources().getString(R.string.want_content_default);
        } else {
            this.content = content;
        }

        MessageUtils.showProgressDialog((Context) this, (String) null, (DialogInterface.OnDismissListener) null);
        //提交数据
        WantSubmitCallback callback = new WantSubmitCallback(this);
        // Sends the shop id, the selected dish ids and the text; the outcome goes to
        // WantSubmitCallback.
        new WantRequest().submitWant(shopDetail.id, dishesAdapter.getSelectedIds(), content, callback);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onDishClick(View view, Dishes data, int index) {
        List<?> dishesList = dishesAdapter.getSelectedDishes();
        if (dishesList.size() < 1) {
            return;
        }
    }

    private void shareToPlatform(Share share) {
        String url = share.url;
        Dishes dishes;
        // An out-of-range selected position is caught, and the share then goes out with a null
        // image path instead of failing.
        int position = dishesAdapter.getSelectedPosition();
        try {
            dishes = (Dishes) dishesAdapter.getData().
                        get(position);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            dishes = null;
        }
        ShareBean shareBean = new ShareBean();
        // The title comes from the shop name, the description from the content saved in submit,
        // and the link from the Share passed in.
        shareBean.setTitle(shopDetail.name);
        shareBean.setDesc(content);
        shareBean.setContentUrl(url);
        // The selected dish's imageIds value is used as the image path.
        shareBean.setImagePath(dishes != null ? dishes.imageIds : null);

        ShareHelper shareHelper = new ShareHelper(this);
        // Shares to the platform field, which submit required to be non-null, and reports the
        // result to ShareResultListener.
        shareHelper.shareTo(shareBean, this.platform, new ShareResultListener(this));
    }

    public static void handleBackClick(WantActivity activity, View v) {
        activity.onBackClick(v);
    }

    public static void handleShare(WantActivity activity, Share share) {
        activity.shareToPlatform(share);
    }

    public static void handleShopDetail(WantActivity activity, ShopDetail shopDetail) {
        activity.setShopDetail(shopDetail);
    }

    private void selectPlatform(Platform platform, int index) {
        // The toggle result decides the platform: true keeps the given one, and false clears it to
        // null, so submit will ask for a platform.
        if (platformSelector.toggle(index)) {
            this.platform = platform;
        } else {
            this.platform = null;
        }
    }
}

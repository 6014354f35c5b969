/*
 * Shows a shop's detail page as a single-column RecyclerView of section items, and lets the user
 * collect or uncollect the shop. onCreate builds the adapter and views, then loadShopDetail reads
 * the shop id from the intent and starts a fetch. The fetch callback holds this activity and
 * reaches its private state through the static accessors. On success it calls onShopDetailLoaded,
 * and bindShopDetail turns the detail into an ordered section list. The like button sends a
 * collect request whose callback reports back through onCollectResult, which sets the activity
 * result.
 */
package com.zenravio.yizhong.view.module.shop.shopdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.component.BaseActivity;
import com.zenravio.yizhong.view.component.BaseSwitchActivity;
import com.zenravio.yizhong.view.module.login.LoginFragment;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.AddressItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.BaseInfoItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.CommentItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.DishesItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.IntroductionItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.ShopImageItem;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.SimilarShopItem;
import com.zenravio.yizhong.view.widget.LoadingPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.ShopIdTypeLoader;
import unnamed.ShopDetailRequest;
import unnamed.ShopDetailPager;
import unnamed.ShopDetailFetchCallback;
import unnamed.ShopCollectCallback;
import unnamed.ShopSectionAdapter;
import unnamed.GridDividerDecoration;
import unnamed.ActivityNavigator;
import unnamed.ListItem;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener {


    private ShopSectionAdapter adapter;
    private RecyclerView recyclerView;


    private ShopDetail shopDetail;

    private LoadingPager loadingPager;

    /**
     * This is static, so every instance shares it. Each call to loadShopDetail overwrites it with
     * the id of the latest opened shop.
     */
    public static int shopId = 0;
    private ImageView backButton, likeButton;

    // 供回调类访问页面状态的静态方法
    public static RecyclerView getRecyclerView(ShopDetailActivity activity) {
        return activity.recyclerView;
    }

    public static void onCollectResult(ShopDetailActivity activity, int shopId, int isCollect) {
        activity.setCollectResult(shopId, isCollect);
    }

    public static void onShopDetailLoaded(ShopDetailActivity activity, ShopDetail result) {
        activity.bindShopDetail(result);
    }

    public static LoadingPager getLoadingPager(ShopDetailActivity activity) {
        return activity.loadingPager;
    }

    public static ShopDetail getShopDetail(ShopDetailActivity activity) {
        return activity.shopDetail;
    }

    public static ImageView getLikeButton(ShopDetailActivity activity) {
        return activity.likeButton;
    }


    // 进行数据请求
    private void loadShopDetail() {
        // If the "ShopDetail_id" extra is missing, the id is 0.
        shopId = getIntent().getIntExtra("ShopDetail_id", 0);
        ShopDetailRequest r = new ShopDetailRequest();
        r.fetch(shopId, new ShopDetailFetchCallback(this));

    }

    // 设置收藏状态的 Result
    private void setCollectResult(int shopId, int isCollect) {
        // Result code 1025 carries the shop id and collect flag back to the caller. It is only
        // set, not sent, so the caller sees it when this activity finishes.
        Intent intent = new Intent();
        intent.putExtra("shop_id", shopId);
        intent.putExtra("is_collect", isCollect);
        setResult(1025, intent);
    }

    // 商家详情数据的展示及绑定
    private void bindShopDetail(ShopDetail result) {

        // The detail is kept so toggleCollect can read its id and collected state. The like button
        // becomes visible only now, once that state exists.
        this.shopDetail = result;
        likeButton.setVisibility(View.VISIBLE);
        likeButton.setSelected(result.isCollected());

        // Sections are added in a fixed order: images, base info, address, introduction, dishes,
        // comments, similar shops. Dishes and similar shops are added only when their lists are
        // non-null and non-empty, so the list holds 5 to 7 items.
        List<ListItem> items = new ArrayList<>();

        // 商家图集展示
        ShopImageItem shopImageItem = new ShopImageItem();
        shopImageItem.setData(result);

        items.add(shopImageItem);

        // 商家基本信息的展示
        BaseInfoItem baseInfoItem = new BaseInfoItem();
        baseInfoItem.setData(result);

        items.add(baseInfoItem);

        //商家的地址信息展示
        AddressItem addressItem = new AddressItem();
        addressItem.setData(result);

        items.add(addressItem);

        // 商家介绍
        IntroductionItem introductionItem = new IntroductionItem();
        introductionItem.setData(result);
        items.add(introductionItem);

        //商品推荐
        if (result.dishes != null && result.dishes.size() > 0) {
            DishesItem dishesItem = new DishesItem();
            dishesItem.setData(result);
            items.add(dishesItem);
        }

        // 评论展示
        CommentItem commentItem = new CommentItem();
        commentItem.setData(result);
        items.add(commentItem);

        //猜你喜欢模块，如果数据为空，即不进行展示
        if (result.similarShops != null && result.similarShops.size() > 0) {
            SimilarShopItem similarShopItem = new SimilarShopItem();
            similarShopItem.setData(result);
            items.add(similarShopItem);
        }

        // 整体的提交数据
        adapter.setItems(items);
    }


    // 页面的初始化展示
    private void initViews() {
        // The like button stays hidden until bindShopDetail shows it, so it cannot be clicked
        // before shopDetail is set and toggleCollect has data to use.
        likeButton.setVisibility(View.GONE);
        likeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        recyclerView.setAdapter(adapter);
        // A grid with span count 1 lays out the sections as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridDividerDecoration(this, 10, 0, 10, 10));

    }

    // 收藏状态的切换
    private void toggleCollect() {
        // A logged-out user is sent to the login screen and no collect request is made.
        if (!UserManager.getInstance().isLoggedIn()) {
            ActivityNavigator.startActivityWithFragment(this,
                    BaseSwitchActivity.class,
                    LoginFragment.class,
                    null);
        } else {
            ShopIdTypeLoader r = new ShopIdTypeLoader();
            // The request sends 1 when the shop is not yet collected and 2 when it is. For
            // example, a collected shop sends 2.
            r.loadByIdAndType(shopDetail.id,
                    !shopDetail.isCollected() ? 1 : 2,
                    new ShopCollectCallback(this));
        }
    }

    // 页面的点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shopdetail_back:
                finish();
                break;

            case R.id.iv_shopdetail_like:
                toggleCollect();
                break;

            default:
                break;
        }
    }

    // 商家详情的展示
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must exist before initViews attaches it to the RecyclerView.
        adapter = new ShopSectionAdapter();

        setContentView(R.layout.activity_new_shop_detail);

        FrameLayout rootView = (FrameLayout) findView(R.id.fl_container);
        // The RecyclerView is created in code rather than taken from the layout. The loading pager
        // receives this activity and can reach the RecyclerView through getRecyclerView.
        recyclerView = new RecyclerView(this);
        // 继承自 LoadingPager 的加载视图
        loadingPager = new ShopDetailPager(this, this);
        rootView.addView(loadingPager);

        backButton = (ImageView) findView(R.id.iv_shopdetail_back);
        likeButton = (ImageView) findView(R.id.iv_shopdetail_like);

        // The order matters. The buttons are looked up before initViews uses them, and the adapter
        // is attached before the fetch can deliver data to bindShopDetail.
        initViews();
        loadShopDetail();
    }

}

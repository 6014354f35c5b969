/*
 * Drives the shop screen. initAdapters builds the section adapters and the home adapter around
 * them, and onRefresh starts loading city shop info and the first shop page. Results come back
 * through two lazily created callbacks: one binds info to the section adapters, the other fills
 * the shop list. The stored info is reused by refreshAdapters, and isRefresh tells the list
 * callback whether to replace or append. initAdapters must run before results arrive, and
 * onRefresh before onLoadMore, since only onRefresh creates the list callback.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.data.bean.ShopScene;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopPresenter implements OnLoadListener {
    ShopView view;
    public HomePageAdapter homeAdapter;
    public ShopCategoryAdapter shopCategoryAdapter;
    public SubjectCategoryAdapter subjectAdapter;
    public SceneCategoryAdapter sceneAdapter;
    public ShopListAdapter shopListAdapter;
    private CityShopInfo info;
    private ArrayList<String> cateTitles;
    private ArrayList<String> sceneTitles;
    private ShopListLoader dataLoader = new ShopListLoader();
    private ShopCityInfoCallback refreshCallback;
    private ShopListCallback loadCallback;
    /**
     * True after onRefresh and false after onLoadMore; read when a shop page arrives.
     */
    boolean isRefresh;
    public int cityId;

    public ShopPresenter(ShopView view) {
        this.view = view;
    }

    /**
     * bindInfo reports ERROR for incomplete info, so SUCCEED is set only when categories and
     * scenes are both present.
     */
    final void onInfoLoaded(CityShopInfo info) {
        this.info = info;
        collectTitles();
        bindInfo();
        if (info != null && info.shopCate != null && info.shopScene != null) {
            view.setLoadState(LoadingPager.LoadResult.SUCCEED);
        }
    }

    final void onShopsLoaded(List<Shop> shops, boolean refresh) {
        if (refresh) {
            shopListAdapter.setItems(shops);
        } else {
            shopListAdapter.appendItems(shops);
        }
        view.setLoadState(LoadingPager.LoadResult.SUCCEED);
    }

    private void bindInfo() {
        // Missing categories or scenes fail the whole load; a missing subject only skips the
        // subject row.
        if (info == null || info.shopCate == null || info.shopScene == null) {
            view.setLoadState(LoadingPager.LoadResult.ERROR);
            return;
        }
        // Before initAdapters there is nothing to fill, so the info is only kept for
        // refreshAdapters.
        if (shopCategoryAdapter != null) {
            shopCategoryAdapter.setItems(info.shopCate);
            sceneAdapter.setItems(info.shopScene);
            if (info.shopSubject != null && info.shopSubject.sunSubjects != null) {
                subjectAdapter.setItems(info.shopSubject.sunSubjects);
                homeAdapter.setHeader(info.shopSubject.icon.url, info.shopSubject.title);
            }
            // Shows page 0 after 200 ms, then rebinds all three home rows.
            view.setContentDelayed(0, 200);
            homeAdapter.notifyDataSetChanged();
        }
    }

    private void collectTitles() {
        // Titles are rebuilt only from complete info; otherwise the previous lists remain.
        if (info != null && info.shopScene != null && info.shopCate != null) {
            List<ShopScene> shopScene = info.shopScene;
            sceneTitles = new ArrayList<>();
            for (ShopScene scene : shopScene) {
                sceneTitles.add(scene.title);
            }

            List<ShopCate> shopCate = info.shopCate;
            cateTitles = new ArrayList<>();
            for (ShopCate cate : shopCate) {
                cateTitles.add(cate.title);
            }
        }
    }

    public void initAdapters() {
        shopCategoryAdapter = new ShopCategoryAdapter();
        subjectAdapter = new SubjectCategoryAdapter();
        sceneAdapter = new SceneCategoryAdapter();
        shopListAdapter = new ShopListAdapter();
        shopListAdapter.setShowCategory(true);
        // These keys are the ones HomePageAdapter looks up, so renaming one breaks its lookup.
        final Map<String, BaseListAdapter> map = new HashMap<>();
        map.put("ShopCategory", shopCategoryAdapter);
        map.put("SubjectCategory", subjectAdapter);
        map.put("ShopScene", sceneAdapter);
        homeAdapter = new HomePageAdapter(map);
    }

    @Override
    public void onLoadMore() {
        // Cleared before the request so the new page is appended rather than swapped in.
        isRefresh = false;
        Shop lastShop = shopListAdapter.getLastItem();
        dataLoader.loadMore(lastShop, 1, loadCallback);
    }

    @Override
    public void onRefresh() {
        // The callbacks are made once and reused across refreshes.
        if (refreshCallback == null) {
            refreshCallback = new ShopCityInfoCallback(this);
        }
        if (loadCallback == null) {
            loadCallback = new ShopListCallback(this);
        }
        cityId = CityRepository.getInstance().getCity().id;
        CityShopRepository.getInstance().loadCityShopInfo(refreshCallback);
        dataLoader.loadFirstPage(loadCallback);
        isRefresh = true;
    }

    void refreshAdapters() {
        if (info == null || info.shopSubject == null) {
            return;
        }
        shopCategoryAdapter.setItems(info.shopCate);
        sceneAdapter.setItems(info.shopScene);
        subjectAdapter.setItems(info.shopSubject.sunSubjects);
    }
}

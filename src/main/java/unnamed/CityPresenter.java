/*
 * Loads the current city's shop info through CityShopRepository on each refresh and fills three
 * section adapters. One HomePageAdapter combines them under the keys ShopCategory, SubjectCategory
 * and ShopScene. init gives the list its layout manager, which the list needs before the adapter
 * can lay out rows. A good answer attaches the adapter, marks the loading pager as succeeded and
 * reports position 0. A failed or incomplete answer marks the pager as errored. The destroyed
 * flag, set through destroy, makes late answers do nothing.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zenravio.yizhong.data.bean.CityShopInfo;
import com.zenravio.yizhong.view.widget.LoadingPager;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The city home page: the current city's shop categories, subjects and scenes (srv 2008) in the
 * three sections of HomePageAdapter.
 */
public class CityPresenter implements OnLoadListener {
    private final LoadingPager loadingPager;
    private final RecyclerView recyclerView;
    private final PositionCallback positionCallback;
    private final ShopCategoryAdapter shopCategoryAdapter = new ShopCategoryAdapter();
    private final SubjectCategoryAdapter subjectAdapter = new SubjectCategoryAdapter();
    private final SceneCategoryAdapter sceneAdapter = new SceneCategoryAdapter();
    private final HomePageAdapter homeAdapter;
    /**
     * Set by destroy and checked in both callbacks, so an answer that arrives after the screen is
     * gone doesn't touch its views.
     */
    private boolean destroyed;

    public CityPresenter(LoadingPager loadingPager, RecyclerView recyclerView, PositionCallback positionCallback) {
        this.loadingPager = loadingPager;
        this.recyclerView = recyclerView;
        this.positionCallback = positionCallback;
        Map<String, BaseListAdapter> adapters = new HashMap<>();
        adapters.put("ShopCategory", shopCategoryAdapter);
        adapters.put("SubjectCategory", subjectAdapter);
        adapters.put("ShopScene", sceneAdapter);
        homeAdapter = new HomePageAdapter(adapters);
    }

    public void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    public void onRefresh() {
        CityShopRepository.getInstance().loadCityShopInfo(new ApiCallback<CityShopInfo>() {
            @Override
            public void onSuccess(CityShopInfo info) {
                if (!destroyed) {
                    bind(info);
                }
            }

            @Override
            public void onError(String message) {
                if (!destroyed) {
                    loadingPager.setLoadingResult(LoadingPager.LoadResult.ERROR);
                }
            }
        });
    }

    /**
     * The sections are attached anew with their data, so a refreshed city starts again at its
     * first section.
     */
    private void bind(CityShopInfo info) {
        // Categories and scenes are required; if either is missing, the error page shows instead
        // of partial sections.
        if (info == null || info.shopCate == null || info.shopScene == null) {
            loadingPager.setLoadingResult(LoadingPager.LoadResult.ERROR);
            return;
        }
        shopCategoryAdapter.setItems(info.shopCate);
        sceneAdapter.setItems(info.shopScene);
        // Subjects are optional: without them the subject adapter keeps what it held before and
        // the header is left unchanged.
        if (info.shopSubject != null && info.shopSubject.sunSubjects != null) {
            subjectAdapter.setItems(info.shopSubject.sunSubjects);
            homeAdapter.setHeader(info.shopSubject.icon.url, info.shopSubject.title);
        }
        recyclerView.setAdapter(homeAdapter);
        loadingPager.setLoadingResult(LoadingPager.LoadResult.SUCCEED);
        // Tells the owner the shown section is back at 0, matching the freshly attached adapter.
        positionCallback.onPositionChanged(0);
    }

    /**
     * All data arrives in one answer, so there is no next page to load.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * After this, answers still on their way are dropped.
     */
    public void destroy(boolean finishing) {
        // Only a finishing destroy stops the callbacks; passing false clears the flag again, and
        // answers are then applied once more.
        destroyed = finishing;
    }
}

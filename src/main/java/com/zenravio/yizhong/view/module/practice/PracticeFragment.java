/*
 * Shows a refreshable list of practice entries and opens the tapped one in PracticeWebActivity.
 * getContentView inflates the list and a separate advert view and binds the shared adapter.
 * initView then wraps the recycler view, loading pager, PracticeAdvertSource and adapter in a list
 * manager and loads the first page, so it relies on getContentView having set recyclerView first.
 * Each refresh records the current city id and time. onResume uses these to reload after a city
 * change, and refreshIfStale uses them to choose between relocating and reloading. Static helpers
 * give other classes the private views, the adapter and the item-click and advert-callback
 * actions.
 */
package com.zenravio.yizhong.view.module.practice;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Advert;
import com.zenravio.yizhong.data.bean.Practice;
import com.zenravio.yizhong.view.component.BaseLoadingFragment;
import com.zenravio.yizhong.view.widget.superRecyclerView.DRecyclerView;
import com.zenravio.yizhong.view.widget.superRecyclerView.OnLoadListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import unnamed.BaseListManager;
import unnamed.ListManagerBuilder;
import unnamed.ApiCallback;
import unnamed.PracticeCache;
import unnamed.PracticeListBase;
import unnamed.CityRepository;
import unnamed.LocationHelper;
import unnamed.TimeUtil;
import unnamed.PracticeAdapter;
import unnamed.PracticeItemClickListener;
import unnamed.PracticeAdvertSource;
import unnamed.AdvertLoadCallback;
import unnamed.LocationRefreshCallback;

public class PracticeFragment extends BaseLoadingFragment implements OnLoadListener {

    private ViewGroup contentView;
    private DRecyclerView recyclerView;

    private PracticeAdapter adapter;
    private PracticeListBase loadListener;
    private BaseListManager<Practice> pageLoader;
    private View advertView;
    private ImageView advertImage1;
    private ImageView advertImage2;

    private long lastRefreshTime;
    /**
     * Five minutes (5 × 60 × 1000 = 300,000 ms), the age limit refreshIfStale applies to both of
     * its time differences.
     */
    private final int cacheExpireMillis = 5 * 60 * 1000;
    /**
     * Holds the city id seen at the last refresh, not a user id; onResume compares it with the
     * current city.
     */
    private int userId;

    /**
     * Caches the practice before starting the activity because PracticeWebActivity reads it back
     * from PracticeCache and finishes at once when nothing is cached; the analytics event carries
     * the id as a string.
     */
    private void openPractice(View view, Practice practice, int position) {
        MobclickAgent.onEvent(getActivity(), "experience_item_click", practice.id + "");
        PracticeCache.cachePractice(practice);
        Intent intent = new Intent(getActivity(), PracticeWebActivity.class);
        intent.putExtra("web_url", practice.detailUrl);
        startActivity(intent);
    }

    private ApiCallback<List<Advert>> createAdvertCallback() {
        return new AdvertLoadCallback(this);
    }

    @Override
    public void initListener() {
        // getContentView has the same guard, so whichever of the two runs first creates the one
        // adapter both use.
        if (adapter == null) {
            adapter = new PracticeAdapter();
        }
        adapter.setListener(PracticeItemClickListener.create(this));
    }

    @Override
    public void initView() {
        loadListener = new PracticeAdvertSource(this);
        pageLoader = new ListManagerBuilder<Practice>(getActivity())
                .setRefreshView(recyclerView)
                .setLoadingPager(getLoadingPager())
                .setApi(loadListener)
                .setAdapter(adapter)
                .build();
        // Loads the first page as soon as the manager exists; onRefresh calls made before this
        // point return early because pageLoader is still null.
        onRefresh();
    }

    @Override
    public View getContentView() {

        // Returns no view while the fragment is detached, since inflating needs the activity.
        if (getActivity() == null) {
            return null;
        }
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_life, null);

        // The advert layout is only inflated and kept here; it is not added to contentView and is
        // reached through getAdvertView.
        advertView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_advert, null);
        advertImage1 = (ImageView) advertView.findViewById(R.id.item_advert_img1);
        advertImage2 = (ImageView) advertView.findViewById(R.id.item_advert_img2);

        recyclerView = (DRecyclerView) contentView.findViewById(R.id.recycler_article_list);
        if (adapter == null) {
            adapter = new PracticeAdapter();
        }
        recyclerView.setAdapter(adapter);
        // Footer text for the end of the list, telling the user everything has been read and new
        // entries arrive daily.
        recyclerView.setFooterLoadMoreOverText("全部看完啦！每天会有新的体验加入哦！");
        return contentView;
    }

    public void refreshIfStale() {
        LocationHelper locationHelper = LocationHelper.getInstance();
        // refreshDelta is how much later the last refresh ran than the last location fix,
        // locationDelta how old that fix is now. Example: fix at 1,000,000 ms, refresh at 900,000
        // and now 1,100,000 give -100,000 and 100,000, neither over 300,000, so with real
        // coordinates the negative refreshDelta reloads the list for the newer fix.
        long refreshDelta = lastRefreshTime - locationHelper.getTime();
        long locationDelta = TimeUtil.now() - locationHelper.getTime();
        // Starts a new location request when the refresh ran over five minutes after the fix, the
        // fix is over five minutes old, or either coordinate is exactly 0.0; only otherwise can a
        // plain reload happen.
        if (refreshDelta > cacheExpireMillis
                || locationDelta > cacheExpireMillis
                || locationHelper.getLatitude() == 0.0
                || locationHelper.getLongitude() == 0.0) {
            locationHelper.startLocation(new LocationRefreshCallback(this, locationHelper));
        } else if (refreshDelta < 0) {
            onRefresh();
        }
    }

    /**
     * Left empty; this class never asks for further pages itself.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // Guards calls made before initView has built pageLoader or after the fragment detached.
        if (getActivity() == null || pageLoader == null) {
            return;
        }

        // Jumps to the top first so the reloaded first page is what the user sees.
        recyclerView.getRecyclerView().scrollToPosition(0);
        pageLoader.onRefresh();
        // Recording city and time here gives onResume and refreshIfStale this refresh to compare
        // against.
        userId = CityRepository.getInstance().getCity().id;
        lastRefreshTime = TimeUtil.now();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the selected city changed since the last refresh, so returning to the
        // screen otherwise keeps the current list.
        if (userId != CityRepository.getInstance().getCity().id) {
            onRefresh();
        }
    }

    public static View getAdvertView(PracticeFragment fragment) {
        return fragment.advertView;
    }

    public static DRecyclerView getRecyclerView(PracticeFragment fragment) {
        return fragment.recyclerView;
    }

    public static PracticeAdapter getAdapter(PracticeFragment fragment) {
        return fragment.adapter;
    }

    public static ImageView getAdvertImage1(PracticeFragment fragment) {
        return fragment.advertImage1;
    }

    public static ImageView getAdvertImage2(PracticeFragment fragment) {
        return fragment.advertImage2;
    }

    public static ApiCallback<List<Advert>> getAdvertCallback(PracticeFragment fragment) {
        return fragment.createAdvertCallback();
    }

    public static void onItemClick(PracticeFragment fragment, View view, Practice practice, int position) {
        fragment.openPractice(view, practice, position);
    }
}

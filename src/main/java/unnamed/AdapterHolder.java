/*
 * Combines the hot-word and history adapters into one start-page adapter. StartPageAdapter derives
 * its rows from their counts, hands creation and binding of hot and history rows to them, and
 * makes the title and clear rows itself. Both sub-adapters are observed, so a full-change notice
 * from either redraws the combined list. The two result adapters are created on first request and
 * reused after that.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Hotword;
import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.view.module.shop.search.ClearSearchViewHolder;
import com.zenravio.yizhong.view.module.shop.search.HotSearchAdapter;
import com.zenravio.yizhong.view.module.shop.search.SearchExperienceViewHolder;
import com.zenravio.yizhong.view.module.shop.search.SearchHistoryAdapter;
import com.zenravio.yizhong.view.module.shop.search.SearchShopViewHolder;
import com.zenravio.yizhong.view.module.shop.search.TitleViewHolder;

import java.util.List;

/**
 * SearchActivity's adapters: the start page (title "热门搜索" with the hot words, title "搜索历史"
 * with the history rows and the clear row; a part without rows is left out) and the result
 * lists of shops and of experiences.
 */
public class AdapterHolder {
    /**
     * HOT and HISTORY are passed on as the viewType to the sub-adapters' onCreateViewHolder.
     */
    private static final int TITLE = 0, HOT = 1, CLEAR = 2, HISTORY = 3;

    public SearchHistoryAdapter historyAdapter;
    private HotSearchAdapter hotAdapter;
    private View.OnClickListener clearListener;
    private ResultAdapter shopAdapter, experienceAdapter;
    private final StartPageAdapter adapter = new StartPageAdapter();
    /**
     * Only onChanged is overridden, so range notices such as inserts from the sub-adapters do not
     * reach the start page.
     */
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            adapter.notifyDataSetChanged();
        }
    };

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * The sub-adapter is created and observed once; later calls only swap its listener and data.
     */
    public void initHotWords(List<Hotword> hotWords, OnItemClickListener listener) {
        if (hotAdapter == null) {
            hotAdapter = new HotSearchAdapter();
            hotAdapter.registerAdapterDataObserver(observer);
        }
        hotAdapter.setOnItemClickListener(listener);
        hotAdapter.setData(hotWords);
    }

    /**
     * The clear listener is kept for binding the clear row.
     */
    public void initHistory(List<String> history, View.OnClickListener clearListener, OnItemClickListener listener) {
        this.clearListener = clearListener;
        if (historyAdapter == null) {
            historyAdapter = new SearchHistoryAdapter();
            historyAdapter.registerAdapterDataObserver(observer);
        }
        historyAdapter.setOnItemClickListener(listener);
        historyAdapter.setData(history);
    }

    public BaseListAdapter getShopAdapter() {
        if (shopAdapter == null) shopAdapter = new ResultAdapter(true);
        return shopAdapter;
    }

    public BaseListAdapter getExperienceAdapter() {
        if (experienceAdapter == null) experienceAdapter = new ResultAdapter(false);
        return experienceAdapter;
    }

    /**
     * The hot words plus one title row, or 0 when there are none; for example, 5 words give 6
     * rows.
     */
    private int hotCount() {
        return hotAdapter == null || hotAdapter.getItemCount() == 0 ? 0 : hotAdapter.getItemCount() + 1;
    }

    /**
     * The history rows plus a title row and a clear row, or 0 when empty; for example, 3 entries
     * give 5 rows.
     */
    private int historyCount() {
        return historyAdapter == null || historyAdapter.getItemCount() == 0 ? 0 : historyAdapter.getItemCount() + 2;
    }

    private class StartPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return hotCount() + historyCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 hot words and 3 history rows: position 0 is a title, 1 to 5 are hot words, 6
            // is a title, 7 to 9 are history rows and 10 is the clear row.
            if (position < hotCount()) return position == 0 ? TITLE : HOT;
            position -= hotCount();
            return position == 0 ? TITLE : position == historyCount() - 1 ? CLEAR : HISTORY;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case HOT:
                    // The HOT and HISTORY rows are built by the sub-adapters so their holders
                    // match their own binding.
                    return hotAdapter.onCreateViewHolder(parent, viewType);
                case HISTORY:
                    return historyAdapter.onCreateViewHolder(parent, viewType);
                case CLEAR:
                    return new ClearSearchViewHolder(inflater.inflate(R.layout.item_clear_search, parent, false));
                default:
                    return new TitleViewHolder(inflater.inflate(R.layout.item_search_title, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < hotCount()) {
                // Subtracting 1 skips the title row to index into the hot words; for example,
                // position 3 binds hot word 2.
                if (position == 0) ((TitleViewHolder) holder).bind("热门搜索", position);
                else hotAdapter.onBindViewHolder(holder, position - 1);
                return;
            }
            position -= hotCount();
            // Hot rows are subtracted first; history row k is then at local position k+1, and the
            // last local position is the clear row.
            if (position == 0) ((TitleViewHolder) holder).bind("搜索历史", position);
            else if (position == historyCount() - 1) ((ClearSearchViewHolder) holder).bind(clearListener, position);
            else historyAdapter.onBindViewHolder(holder, position - 1);
        }
    }

    /**
     * Result rows: item_shop_list for shops, item_practice for experiences. A row opens its shop's
     * detail or its experience's page, as a subject's rows do.
     */
    private static class ResultAdapter extends BaseListAdapter<ItemType, BaseViewHolder<ItemType>> {
        /**
         * Chooses both the layout and the holder class for every row.
         */
        private final boolean shops;

        ResultAdapter(boolean shops) {
            this.shops = shops;
            setOnItemClickListener((view, item, position) -> SubjectDetailListener.open(view.getContext(), item));
        }

        @Override
        public BaseViewHolder<ItemType> onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return shops
                    ? new SearchShopViewHolder(inflater.inflate(R.layout.item_shop_list, parent, false), listener)
                    : new SearchExperienceViewHolder(inflater.inflate(R.layout.item_practice, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder<ItemType> holder, int position) {
            // items is the base adapter's list, indexed directly by the row position.
            holder.bind(items.get(position), position);
        }
    }
}

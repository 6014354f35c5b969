/*
 * Keeps the full list of compare rows in all and shows either every row or only the rows whose two
 * values differ, depending on showSame. setShowSame filters again from all, so toggling loses no
 * rows. Each row is bound through CompareViewHolder, which reads the two values by index.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopCompare;

import java.util.ArrayList;
import java.util.List;

/**
 * The compare table: per row its title and the two shops' values; a list of values shows one a
 * line. With "show same" off, rows where both shops agree are left out.
 */
public class CompareShopAdapter extends BaseListAdapter<ShopCompare, CompareShopAdapter.CompareViewHolder> {
    private boolean showSame = true;
    /**
     * Holds the unfiltered rows from the last setItems, so hiding and showing identical rows can
     * switch back without a reload.
     */
    private List<ShopCompare> all;

    public boolean isShowSame() {
        return showSame;
    }

    public void setShowSame(boolean showSame) {
        this.showSame = showSame;
        // Filters the stored rows again; before any setItems, all is null and the list is set to
        // null.
        setItems(all);
    }

    @Override
    public void setItems(List<ShopCompare> rows) {
        all = rows;
        // Null is passed straight to the base class.
        if (rows == null || showSame) {
            super.setItems(rows);
            return;
        }
        List<ShopCompare> differing = new ArrayList<>();
        for (ShopCompare row : rows) {
            // Rows with fewer than two values can't be compared, so they are kept. With showSame
            // false, data ["2","2"] is dropped and ["2","3"] is kept.
            if (row.data == null || row.data.size() < 2 || !TextUtils.equals(row.data.get(0), row.data.get(1))) {
                differing.add(row);
            }
        }
        super.setItems(differing);
    }

    @Override
    public CompareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CompareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_compare, parent, false));
    }

    @Override
    public void onBindViewHolder(CompareViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    static class CompareViewHolder extends BaseViewHolder<ShopCompare> {
        CompareViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(ShopCompare row, int position) {
            ((TextView) findView(R.id.tv_compare_title)).setText(row.title);
            ((TextView) findView(R.id.tv_compare_first)).setText(value(row, 0));
            ((TextView) findView(R.id.tv_compare_second)).setText(value(row, 1));
        }

        private static String value(ShopCompare row, int index) {
            // Missing values show as empty, so a row with one value leaves the second column
            // blank.
            if (row.data == null || row.data.size() <= index) return "";
            String value = row.data.get(index);
            // In array rows each comma starts a new line, so "wifi,parking" shows as two lines.
            return row.type == ShopCompare.TYPE_STRING_ARRAY ? value.replace(",", "\n") : value;
        }
    }
}

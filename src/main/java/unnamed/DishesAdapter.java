/*
 * Shows dishes as a selectable grid. Selection is kept as a list of adapter positions in tap
 * order, and each tap toggles its position in or out. The selected dishes, their comma-joined ids
 * and the last selection are all derived from that list. Any click listener is told after the
 * toggle.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Dishes;

import java.util.ArrayList;
import java.util.List;

/**
 * The want page's dishes: a tap selects a dish or unselects it; the last one selected gives the
 * picture to share.
 */
public class DishesAdapter extends BaseListAdapter<Dishes, DishesAdapter.DishViewHolder> {
    /**
     * Holds positions in the order they were selected, so the last element is the most recent
     * pick.
     */
    private final List<Integer> selected = new ArrayList<>();

    public void setOnDishClickListener(ItemClickListener<Dishes> listener) {
        setOnItemClickListener(listener);
    }

    public List<Dishes> getSelectedDishes() {
        List<Dishes> dishes = new ArrayList<>();
        for (int position : selected) {
            // Positions are looked up in the current items, so they refer to the list as it was
            // when tapped.
            dishes.add(items.get(position));
        }
        return dishes;
    }

    /** The selected dishes' ids, e.g. "11,12". */
    public String getSelectedIds() {
        List<String> ids = new ArrayList<>();
        for (Dishes dish : getSelectedDishes()) {
            ids.add(dish.id + "");
        }
        return TextUtils.join(",", ids);
    }

    /** The dish selected last, or -1. */
    public int getSelectedPosition() {
        // Example: taps on 2, then 5, then 3 give [2, 5, 3] and return 3. Tapping 3 again leaves
        // [2, 5] and returns 5.
        return selected.isEmpty() ? -1 : selected.get(selected.size() - 1);
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(DishViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    class DishViewHolder extends BaseViewHolder<Dishes> implements View.OnClickListener {
        DishViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bind(Dishes dish, int position) {
            ImageLoader.displayDefault(dish.imageIds, (ImageView) findView(R.id.iv_shop_cover));
            ((TextView) findView(R.id.tv_shop_name)).setText(dish.name);
            ((TextView) findView(R.id.tv_price)).setText("¥ " + dish.price);
            // Rebinding restores the highlight from the selection list, since recycled views carry
            // no state of their own.
            itemView.setSelected(selected.contains(position));
        }

        @Override
        public void onClick(View v) {
            // Boxed on purpose: remove(Object) then removes the matching value, where remove(int)
            // would remove by index. Example: with [4, 1], tapping 1 removes the value 1 and
            // leaves [4]. The index call would have removed the 4.
            Integer position = getAdapterPosition();
            // A row that is being removed or not yet laid out has no position, so the tap is
            // ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // A failed remove means the position was not selected, so the tap adds it; a
            // successful remove is the unselect.
            if (!selected.remove(position)) {
                selected.add(position);
            }
            itemView.setSelected(selected.contains(position));
            if (listener != null) {
                listener.onItemClick(v, items.get(position), position);
            }
        }
    }
}

/*
 * Keeps the row list and an optional item-click listener for subclasses, which create and bind the
 * holders; the row count is read from whatever list is currently set.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list that may be null until first set.
 */
public abstract class ListRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> items;

    protected OnItemClickListener itemClickListener;

    public void setData(List<T> items) {
        this.items = items;
        // The list reference itself is kept, with no copy, and all rows are redrawn because no
        // per-item change is computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

/*
 * Base ListView adapter that keeps a context and an item list for subclasses; the count is zero
 * until setItems, and setItems refreshes the list at once.
 */
package unnamed;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list that may be null until first set.
 */
public abstract class BaseContextAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    public BaseContextAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        // Positions must stay below getCount; with no items set, no position is valid.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when items are inserted or removed.
        return position;
    }
}

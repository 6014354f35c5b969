/*
 * Generic RecyclerView adapter base holding a list of items and a click listener for subclasses'
 * holders. Its add, insert, replace and remove operations each fire the matching fine-grained
 * change notification. The list is created on first add when absent, and getItemCount reports zero
 * while it is null. Several alias methods forward to the same setters.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items;
    protected ItemClickListener<T> listener;
    /**
     * The same listener as listener; holders read either.
     */
    protected ItemClickListener<T> itemClickListener;
    /**
     * Measured row height, kept by holders for adapters that size their list to their rows.
     */
    protected int itemHeight;
    protected int footerCount;
    /**
     * Added to notified positions only in insertItem and addItems.
     */
    protected int headerCount = 0;

    public List<T> getItems() {
        return items;
    }

    public void setItem(int position, T item) {
        // Only positions up to size - 1 are replaced; a larger position is ignored without any
        // notification.
        if (items != null && items.size() - 1 >= position) {
            items.set(position, item);
            notifyItemChanged(position);
        }
    }


    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
        this.itemClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    public void setClickListener(ItemClickListener<T> listener) {
        setOnItemClickListener(listener);
    }

    /**
     * Hook for adapters that mark one row as selected.
     */
    public void setSelectedIndex(int selectedIndex) {
    }

    public void addItem(T item) {
        if (item != null) {
            if (items == null) {
                items = new ArrayList<T>();
            }
            items.add(item);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void insertItem(T item, int position) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        // Accepts position 0 to size. The list holds no headers, so only the notified position
        // adds headerCount: header 1 and position 2 give index 2, notified as 3.
        if (position <= items.size() && item != null) {
            items.add(position, item);
            notifyItemInserted(headerCount + position);
        }
    }

    public void setItems(List<T> dataList) {
        if (dataList != null) {
            // The caller's list is kept by reference, so later changes made to it show up here
            // without a notification. A null list leaves the current one in place.
            this.items = dataList;
            try {
                // Any exception from the notification is swallowed, and the new list stays set.
                notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    public List<T> getData() {
        return getItems();
    }

    public void setData(List<T> dataList) {
        setItems(dataList);
    }

    public void addData(List<T> itemList) {
        addItems(itemList);
    }

    public void appendItems(List<T> itemList) {
        addItems(itemList);
    }

    public T getLastItem() {
        // A null list gives null, but an empty one makes get(-1) throw IndexOutOfBoundsException.
        return items == null ? null : items.get(items.size() - 1);
    }

    public void addItems(List<T> itemList) {
        // Null or empty input returns before the list is created or anything is notified.
        if (itemList == null || itemList.size() < 1) {
            return;
        }
        if (items == null) {
            items = new ArrayList<T>();
        }
        int position = items.size();
        items.addAll(itemList);
        // Example: with 5 items and headerCount 1, adding 3 items notifies a range starting at 6
        // with count 3.
        notifyItemRangeInserted(position + headerCount, itemList.size());
    }

    public int getFooterCount() {
        return footerCount;
    }


    public void removeItem(int position) {
        if (items != null && items.size() - 1 >= position) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    @Override
    public int getItemCount() {
        // Counts data items only; headerCount and footerCount are not added.
        return items == null ? 0 : items.size();
    }
}

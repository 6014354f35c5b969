package unnamed;

import android.view.ViewGroup;

/**
 * One row kind of a multi-type list: its view type, its holder, and the data it binds.
 */
public interface ListItem<T> {

    int getViewType();

    BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    <VH extends BaseViewHolder<T>> void bindViewHolder(VH holder, int position);

    void setData(T data);
}

package unnamed;

import android.view.ViewGroup;

/**
 * The newer shop detail's sections: each ListItem gives its row's view type, creates its holder
 * and binds it.
 */
public class ShopSectionAdapter extends BaseListAdapter<ListItem, BaseViewHolder> {

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ListItem item : items) {
            if (item.getViewType() == viewType) {
                return item.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalArgumentException("no section of type " + viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder, position);
    }
}

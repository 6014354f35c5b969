/*
 * Shows String options as text cells. Each holder writes its height into the adapter's itemHeight,
 * and clicks go to the adapter's listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;

class FilterOptionAdapter extends BaseListAdapter<String, FilterOptionViewHolder> {
    final FilterPopupWindow popup;

    FilterOptionAdapter(FilterPopupWindow popup) {
        this.popup = popup;
    }

    public FilterOptionViewHolder createHolder(ViewGroup parent, int viewType) {
        // Because the parent is null, the inflater does not apply the layout root's params. The
        // holder casts this root to TextView, so the layout root must be one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_dialog, null);
        return new FilterOptionViewHolder(this, view, this);
    }

    public void bindHolder(FilterOptionViewHolder holder, int position) {
        holder.text.setText(items.get(position));
    }

    @Override
    public void onBindViewHolder(FilterOptionViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    @Override
    public FilterOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }
}

/*
 * Holds one option cell whose root view is itself the TextView. A click passes the item at the
 * current adapter position to the adapter's listener. Before each draw, the cell's height is
 * stored in the adapter's shared itemHeight.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class FilterOptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final FilterOptionAdapter outer;
    TextView text;
    private FilterOptionAdapter adapter;

    public FilterOptionViewHolder(FilterOptionAdapter outer, View root, FilterOptionAdapter adapter) {
        super(root);
        this.outer = outer;
        text = (TextView) root;
        this.adapter = adapter;
        root.setOnClickListener(this);
        root.getViewTreeObserver().addOnPreDrawListener(FilterPreDrawListener.create(this));
    }


    final boolean measureHeight() {
        adapter.itemHeight = text.getHeight();
        return true;
    }

    @Override
    public void onClick(View view) {
        int idx = getAdapterPosition();
        // While the holder has no adapter position, for example during removal or a data change,
        // the click is dropped.
        if (adapter != null && adapter.listener != null && idx != RecyclerView.NO_POSITION) {
            adapter.listener.onItemClick(itemView, outer.items.get(idx), idx);
        }
    }
}

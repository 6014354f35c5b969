/*
 * Holds one record row's title and description views and reports row clicks to the adapter's
 * listener with the record at that position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class TextTemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView descView;
    TextView titleView;
    TextTemplateAdapter adapter;

    TextTemplateViewHolder(View item, TextTemplateAdapter a) {
        super(item);
        adapter = a;
        descView = (TextView) item.findViewById(R.id.tv_template_desc);
        titleView = (TextView) item.findViewById(R.id.tv_template_title);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while the adapter or its listener is null.
        if (adapter != null && adapter.itemClickListener != null) {
            int position = getAdapterPosition();
            // A click while the holder has no adapter position, as during removal, is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(position), position);
        }
    }
}

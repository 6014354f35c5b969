/*
 * Holds the shop name, text and image grid views of one comment row for CommentAdapter.bindHolder.
 * A click on the row goes to the adapter's item click listener with that row's ShopComment.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView shopNameView;
    TextView contentView;
    GridView imagesGrid;

    CommentAdapter adapter;

    CommentViewHolder(View itemView, CommentAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        shopNameView = (TextView) itemView.findViewById(R.id.item_person_comment_shop_name);
        contentView = (TextView) itemView.findViewById(R.id.item_person_comment_content);
        imagesGrid = (GridView) itemView.findViewById(R.id.item_person_comment_grid);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once so that the check and both uses see the same value; a click on a row with no
        // adapter position is ignored.
        int position = getAdapterPosition();
        if (adapter != null && adapter.itemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(position),
                    position);
        }
    }
}

/*
 * Holds one image cell of ImageListAdapter and acts as its click listener. A click goes to the
 * adapter's itemClickListener with the item view, the bitmap and the current adapter position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class ImageViewHolder
extends RecyclerView.ViewHolder
implements View.OnClickListener{

    HWRadioImageView imageView;
    private ImageListAdapter adapter;

    public ImageViewHolder(View itemView, ImageListAdapter adapter) {
        super(itemView);
        imageView = (HWRadioImageView)itemView;
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(adapter != null && adapter.itemClickListener != null) {
            int pos = getAdapterPosition();
            // While the holder has no adapter position, getAdapterPosition returns NO_POSITION,
            // which would otherwise be used to index items.
            if(pos == RecyclerView.NO_POSITION) return;
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(pos), pos);
        }
    }
}

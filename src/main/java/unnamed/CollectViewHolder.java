/*
 * Holds the child views of one collect row for CollectAdapter.bindHolder to fill. A click on the
 * whole row becomes a call to the adapter's item click listener with the Shop at the row's current
 * position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class CollectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    HWRadioImageView imageView;
    TextView nameView;
    TextView perCapitaView;
    View perCapitaParent;
    TextView addressView;
    TextView cateView;

    CollectAdapter adapter;

    CollectViewHolder(View itemView, CollectAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        imageView = (HWRadioImageView) itemView.findViewById(R.id.item_collect_img);
        nameView = (TextView) itemView.findViewById(R.id.item_collect_name);
        perCapitaView = (TextView) itemView.findViewById(R.id.item_collect_per_capita);
        perCapitaParent = itemView.findViewById(R.id.item_collect_per_capita_parent);
        addressView = (TextView) itemView.findViewById(R.id.item_collect_address);
        cateView = (TextView) itemView.findViewById(R.id.item_collect_shop_cate);
        // The holder itself handles the row's clicks; see onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition is NO_POSITION when the row has no current place in the adapter, for
        // example while it is being removed, so such clicks are dropped rather than indexing items
        // with -1.
        if (adapter != null && adapter.itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(getAdapterPosition()),
                    getAdapterPosition());
        }
    }

}

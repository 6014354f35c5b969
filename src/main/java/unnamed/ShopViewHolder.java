/*
 * Holds one shop list row and reports clicks to the adapter's item listener. On every pre-draw
 * pass it records the row's measured height in the adapter without asking for a new measure.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    ImageView coverView;
    TextView sloganView;
    TextView addressView;
    TextView categoryView;
    TextView priceView;
    View priceContainer;
    private ShopListAdapter adapter;

    public ShopViewHolder(View itemView, ShopListAdapter adapter) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.iv_recommend_img);
        addressView = (TextView) itemView.findViewById(R.id.tv_recommend_address);
        priceView = (TextView) itemView.findViewById(R.id.tv_price);
        priceContainer = itemView.findViewById(R.id.tv_price_parent);
        categoryView = (TextView) itemView.findViewById(R.id.tv_shop_category);
        sloganView = (TextView) itemView.findViewById(R.id.tv_shop_slogan);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.getViewTreeObserver().addOnPreDrawListener(ShopPreDrawListener.create(this, itemView));
    }

    final boolean updateItemHeight(View itemView) {
        adapter.itemHeight = itemView.getMeasuredHeight();

        // Returning true lets the draw go ahead.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Adapter positions count header rows ahead of the items, so headerCount is subtracted;
        // with one header, position 3 reports item 2. NO_POSITION is checked before subtracting.
        int position = getAdapterPosition();
        if (adapter != null && adapter.itemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(position - adapter.headerCount), position - adapter.headerCount);
        }
    }
}

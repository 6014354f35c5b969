/*
 * Holds one shop-category cell and forwards its clicks to the adapter's item listener. On every
 * pre-draw pass it copies the cell's measured height into the adapter, and asks the grid to
 * measure again only when that height changed.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class ShopCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    HWRadioImageView imageView;
    TextView nameView;
    ShopCategoryAdapter adapter;

    public ShopCategoryViewHolder(View item, ShopCategoryAdapter a) {
        super(item);
        adapter = a;
        nameView = (TextView) item.findViewById(R.id.tv_shop_cate_name);
        imageView = (HWRadioImageView) item.findViewById(R.id.iv_shop_cate_img);
        item.setOnClickListener(this);
        item.getViewTreeObserver().addOnPreDrawListener(ShopCategoryPreDrawListener.create(this, item));
    }

    final boolean updateItemHeight(View itemView) {
        // Only a new height measures the grid again; measuring on every draw never settles.
        if (adapter.itemHeight != itemView.getMeasuredHeight()) {
            // Example: with 0 stored and 180 measured, it stores 180 and remeasures; the next pass
            // sees 180 and does nothing.
            adapter.itemHeight = itemView.getMeasuredHeight();
            adapter.refreshLayout();
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && adapter.itemClickListener != null) {
            int position = getAdapterPosition();
            // NO_POSITION means the holder has no current adapter position, such as during
            // removal, so the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.itemClickListener.onItemClick(itemView, adapter.items.get(position), position);
        }
    }
}

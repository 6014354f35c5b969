/*
 * Binds shops into list rows showing name, address, an optional price, a category or distance
 * label, and a cover image.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;

/**
 * @Description 描述商户列表的
 */
public class ShopListAdapter extends BaseListAdapter<Shop, ShopViewHolder> {

    /**
     * True shows the first category title in the label; false shows the formatted distance
     * instead.
     */
    private boolean showCategory;

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ShopViewHolder viewHolder, int i) {
        bindHolder(viewHolder, i);
    }

    public ShopViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(View.inflate(parent.getContext(), R.layout.item_shop_list, null), this);
    }

    public void bindHolder(ShopViewHolder holder, int position) {
        Shop shop = items.get(position);
        holder.sloganView.setText(shop.name);
        holder.addressView.setText(shop.address);
        // Example: consumption 35 shows ¥35; an empty, null or 0 value hides the whole price
        // container.
        if (!TextUtils.isEmpty(shop.consumption) && !shop.consumption.equals("0")) {
            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.priceView.setText("¥" + shop.consumption);
        } else {
            holder.priceContainer.setVisibility(View.GONE);
        }
        // A recycled row may still be INVISIBLE from an earlier shop, so the label is shown again
        // before its text is chosen.
        holder.categoryView.setVisibility(View.VISIBLE);
        if (showCategory) {
            // Needs at least one category in the shop.
            holder.categoryView.setText(shop.cates.get(0).title);
        } else {
            if (shop.distance > 0) {
                holder.categoryView.setText(CoordinateUtils.formatDistance(shop.distance));
            } else {
                // INVISIBLE rather than GONE keeps the label's space, so the row layout does not
                // shift.
                holder.categoryView.setVisibility(View.INVISIBLE);
            }
        }
        ImageLoader.displayImage(shop.cover.url, holder.coverView, R.drawable.bg_default_yizhong_600_400, R.drawable.bg_default_yizhong_600_400);
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }
}

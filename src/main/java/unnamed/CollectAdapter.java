/*
 * Shows Shop items in RecyclerView rows: onCreateViewHolder and onBindViewHolder pass to
 * createHolder and bindHolder, which inflate a row and fill it from the Shop at that position. Row
 * clicks go through CollectViewHolder to the listener stored here.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Shop;

import java.util.ArrayList;

public class CollectAdapter extends BaseListAdapter<Shop, RecyclerView.ViewHolder> {

    public CollectAdapter() {
        items = new ArrayList<>();
    }

    public CollectViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(), R.layout.item_collect, null);
        CollectViewHolder holder = new CollectViewHolder(itemView, this);
        return holder;
    }

    public void bindHolder(CollectViewHolder holder, int position) {
        Shop shop = items.get(position);
        ImageLoader.displayImage(shop.cover.url, holder.imageView,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);
        holder.nameView.setText(shop.name);
        // The per-capita row is shown only for a non-empty consumption other than "0": "0" or ""
        // hides it, while "58" shows "58".
        if (!TextUtils.isEmpty(shop.consumption) && !shop.consumption.equals("0")) {
            holder.perCapitaParent.setVisibility(View.VISIBLE);
            holder.perCapitaView.setText(shop.consumption);
        } else {
            holder.perCapitaParent.setVisibility(View.GONE);
        }
        holder.addressView.setText(shop.address);
        // Only the first category's title is shown.
        holder.cateView.setText(shop.cates.get(0).title);
    }

    public void setItemClickListener(ItemClickListener<Shop> listener) {
        // Read by CollectViewHolder.onClick; while it is null, row clicks do nothing.
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CollectViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

/*
 * Abstract RecyclerView adapter for ShopComment rows: each row shows the shop name and text, plus
 * a grid of the comment's images when it has any. Subclasses decide what tapping an image does
 * through onImageClick. Row clicks reach itemClickListener through CommentViewHolder.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;

import java.util.ArrayList;

public abstract class CommentAdapter extends BaseListAdapter<ShopComment, RecyclerView.ViewHolder> {

    protected Context context;

    public CommentAdapter(Context context) {
        items = new ArrayList<>();
        this.context = context;
    }

    public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(parent.getContext(),
                R.layout.item_person_comment, null);
        CommentViewHolder holder = new CommentViewHolder(itemView, this);
        return holder;
    }

    /**
     * Called by CommentImageClickListener with the row position captured at bind time and the
     * index of the tapped image in that row's grid.
     */
    public abstract void onImageClick(int adapterPos, int imagePos);

    public void bindHolder(CommentViewHolder holder, int position) {
        ShopComment shopComment = items.get(position);
        holder.shopNameView.setText(shopComment.shopName);
        holder.contentView.setText(shopComment.content);
        // A null or empty image list hides the grid, and GONE also frees its space in the row.
        if (shopComment.images != null && shopComment.images.size() >= 1) {
            holder.imagesGrid.setVisibility(View.VISIBLE);
            // Each bind makes a fresh image adapter and click listener, so a recycled row never
            // keeps the images or position of the comment it showed before.
            CommentImageAdapter adapter = new CommentImageAdapter(context);
            adapter.setItems(shopComment.images);
            holder.imagesGrid.setAdapter(adapter);
            holder.imagesGrid.setOnItemClickListener(new CommentImageClickListener(this, position));
        } else {
            holder.imagesGrid.setVisibility(View.GONE);
        }
    }

    /**
     * 设置条目响应监听
     */
    public void setItemClickListener(ItemClickListener<ShopComment> listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

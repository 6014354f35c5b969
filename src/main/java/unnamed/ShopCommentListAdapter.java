/*
 * Abstract RecyclerView adapter over ShopComment items. Each row is an inflated CommentView that
 * receives its comment. Comments that have images also get an image click listener, which sends
 * the clicked position to onImageClick, and subclasses decide what that does.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;

/**
 * Adapter for building comment list
 * <p/>
 */
public abstract class ShopCommentListAdapter extends BaseListAdapter<ShopComment, ShopCommentViewHolder> {
    private static final String TAG = ShopCommentListAdapter.class.getSimpleName();

    /**
     * A new listener for each bind captures that bind's comment, so the reported position is
     * paired with the right comment.
     */
    private AdapterView.OnItemClickListener makeImageClickListener(ShopComment comment) {
        return new CommentImageItemClickListener(this, comment);
    }

    public ShopCommentViewHolder createCommentHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_list, null);
        ShopCommentViewHolder holder = new ShopCommentViewHolder(itemView);
        return holder;
    }

    public void bindCommentHolder(ShopCommentViewHolder holder, int position) {
        ShopComment comment = items.get(position);
        holder.commentView.setShopComment(comment);
        if (comment.images != null && comment.images.size() > 0)
            holder.commentView.setShopCommentImgClick(makeImageClickListener(comment));
    }

    /**
     * CommentListImageViewer uses position as the start index into the comment's images.
     */
    public abstract void onImageClick(ShopComment shopComment, int position);

    @Override
    public void onBindViewHolder(ShopCommentViewHolder holder, int position) {
        bindCommentHolder(holder, position);
    }

    @Override
    public ShopCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentHolder(parent, viewType);
    }
}

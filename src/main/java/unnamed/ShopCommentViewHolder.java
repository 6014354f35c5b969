/*
 * RecyclerView holder whose item view must itself be a CommentView; otherwise the cast throws
 * ClassCastException.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.view.widget.CommentView;

/**
 * 评论列表的ViewHolder
 * <p/>
 */
public class ShopCommentViewHolder extends RecyclerView.ViewHolder {
    CommentView commentView;

    public ShopCommentViewHolder(View itemView) {
        super(itemView);
        commentView = (CommentView) itemView;
    }
}

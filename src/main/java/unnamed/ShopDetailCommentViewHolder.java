/*
 * Holds the comment block's views, which the shop detail adapter fills at bind time, and reports
 * taps on the more-comments area to the adapter's listener. The flag it sends uses the same
 * threshold as the adapter's link text: more than two comments.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.widget.CommentView;

import java.util.List;

class ShopDetailCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView commentCountText;
    CommentView firstComment;
    CommentView secondComment;
    TextView moreCommentsText;
    TextView noCommentText;
    FrameLayout moreCommentsLayout;
    View dividerView;
    private ShopDetailAdapter adapter;

    public ShopDetailCommentViewHolder(View itemView, ShopDetailAdapter outInstance) {
        super(itemView);
        commentCountText = (TextView) itemView.findViewById(R.id.tv_comment_number);
        firstComment = (CommentView) itemView.findViewById(R.id.comment_1);
        secondComment = (CommentView) itemView.findViewById(R.id.comment_2);
        moreCommentsText = (TextView) itemView.findViewById(R.id.tv_more);
        noCommentText = (TextView) itemView.findViewById(R.id.tv_no_comment);
        moreCommentsLayout = (FrameLayout) itemView.findViewById(R.id.fl_more);
        // Only the more area is clickable here; comment image taps are wired by the adapter at
        // bind time.
        moreCommentsLayout.setOnClickListener(this);
        dividerView = itemView.findViewById(R.id.v_line);
        adapter = outInstance;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null || adapter.listener == null)
            return;

        // Reads the adapter's current shop at tap time, so it reflects the latest setShop. A null
        // list counts as no more comments; three comments send true, two send false.
        List<ShopComment> comments = adapter.shop.comments;
        adapter.listener.onMoreCommentsClick(comments != null && comments.size() > 2);
    }
}

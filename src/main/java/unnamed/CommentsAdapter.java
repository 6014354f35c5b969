/*
 * Shows practice comments in a RecyclerView. Each row is inflated from item_practice_comment and
 * filled with the author's nickname and the comment text. It is then passed to the optional
 * CommentItemHandler for any further setup.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.PracticeComment;

/**
 * Practice comment rows: author and text; the item handler gets each bound row.
 */
public class CommentsAdapter extends BaseListAdapter<PracticeComment, RecyclerView.ViewHolder> {
    private final Context context;
    private CommentItemHandler itemHandler;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    public void setItemHandler(CommentItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_practice_comment, null);
        // View.inflate with no parent gives the row no layout params, so full width and wrapped
        // height are set here explicitly.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no extra
        // fields are needed because views are looked up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A comment without an author shows an empty name rather than failing.
        PracticeComment comment = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_author_name)).setText(comment.author == null ? "" : comment.author.nickname);
        ((TextView) holder.itemView.findViewById(R.id.tv_comment_content)).setText(comment.content);
        // A null handler is allowed, for example before setItemHandler is called; the row then
        // shows only the author and text.
        if (itemHandler != null) {
            itemHandler.handle(holder.itemView, comment, position);
        }
    }
}

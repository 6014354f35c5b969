/*
 * Passes a list item click to CommentFragment: each click goes to the static
 * CommentFragment.onItemClick with the fragment, view, position and the data cast to ShopComment.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.person.comment.CommentFragment;

public final class CommentItemClickListener implements ItemClickListener {

    private final CommentFragment fragment;

    private CommentItemClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(CommentFragment fragment) {
        return new CommentItemClickListener(fragment);
    }
    @Override
    public void onItemClick(View view, Object data, int position) {
        CommentFragment.onItemClick(fragment, view, (ShopComment) data, position);
    }
}

/*
 * Adapts CommentAdapter for MyCommentsListFragment by handling image taps: the tapped comment's
 * images and the tapped index are sent to ViewPagerActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.person.comment.MyCommentsListFragment;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;

import java.io.Serializable;

/**
 * The comments list of MyCommentsListFragment: a tapped image opens the photo pager at it.
 */
public class CommentsListAdapter extends CommentAdapter {
    final MyCommentsListFragment fragment;

    public CommentsListAdapter(MyCommentsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int adapterPos, int imagePos) {
        ShopComment shopComment = items.get(adapterPos);
        // The fragment starts the activity with its host activity as context; adapterPos must
        // still index items, or get throws.
        Intent intent = new Intent(fragment.getActivity(), ViewPagerActivity.class);
        intent.putExtra("image_list_key", (Serializable) shopComment.images);
        intent.putExtra("image_cur_position_key", imagePos);
        fragment.startActivity(intent);
    }
}

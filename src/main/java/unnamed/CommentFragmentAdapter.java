/*
 * Comment adapter for CommentFragment that opens a full-screen image pager when a grid image is
 * tapped, passing the comment's images and the tapped index as intent extras.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.person.comment.CommentFragment;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;

import java.io.Serializable;

public class CommentFragmentAdapter extends CommentAdapter {

    final CommentFragment fragment;

    public CommentFragmentAdapter(CommentFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(int adapterPos, int imagePos) {
        // The fragment is told of the tap before the check below, so it hears of it even when no
        // pager opens.
        CommentFragment.onGridImageClick(fragment);
        // The comment is taken from ShopCommentApi's cached list at the row position, not from
        // this adapter's items, so both lists must be in the same order.
        ShopComment shopComment = (ShopComment) ShopCommentApi.getCachedComments().get(adapterPos);
        if (shopComment.images != null && shopComment.images.size() > 0) {
            Logger.log("OnGridViewItemClick", adapterPos + "--" + imagePos);
            Intent intent = new Intent(fragment.getActivity(), ViewPagerActivity.class);
            intent.putExtra("image_list_key", (Serializable) shopComment.images);
            intent.putExtra("image_cur_position_key", imagePos);
            fragment.startActivity(intent);
        }
    }
}

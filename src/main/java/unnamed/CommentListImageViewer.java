/*
 * Comment list adapter for CommentListActivity. A click on a comment image opens ViewPagerActivity
 * with that comment's full image list, starting at the clicked position.
 */
package unnamed;

import android.content.Intent;

import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.module.shop.detail.CommentListActivity;

import java.io.Serializable;

/**
 * 评论列表adapter，点击图片跳转到图片浏览
 */
public class CommentListImageViewer extends ShopCommentListAdapter {

    final CommentListActivity activity;

    public CommentListImageViewer(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(ShopComment comment, int position) {
        Intent intent = new Intent(activity, ViewPagerActivity.class);
        // The cast throws ClassCastException at runtime if the list's class does not implement
        // Serializable.
        intent.putExtra("image_list_key", (Serializable) comment.images);
        intent.putExtra("image_cur_position_key", position);
        activity.startActivity(intent);
    }
}

/*
 * Opens ViewPagerActivity when a picture in a shop comment's picture grid is tapped, passing the
 * comment's images and the tapped position.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.data.bean.ShopComment;
import com.zenravio.yizhong.view.module.photo.ViewPagerActivity;
import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.CommentsViewHolder;

import java.io.Serializable;

/**
 * A comment's picture on the newer shop detail opens the picture pager at that picture.
 */
public class CommentClickListener implements AdapterView.OnItemClickListener {
    final CommentsViewHolder holder;
    /**
     * The comment whose images list is sent; the tapped position indexes into that list.
     */
    final ShopComment comment;

    public CommentClickListener(CommentsViewHolder holder, ShopComment comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        Intent intent = new Intent(context, ViewPagerActivity.class);
        // Intent extras need a Serializable here, so the cast requires the images list to be
        // serializable, or it fails with ClassCastException.
        intent.putExtra("image_list_key", (Serializable) comment.images);
        intent.putExtra("image_cur_position_key", position);
        context.startActivity(intent);
    }
}

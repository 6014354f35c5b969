/*
 * Click listener that ShopCommentListAdapter creates for each comment. It pairs the clicked image
 * position with the comment it was built for and calls the adapter's onImageClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.data.bean.ShopComment;

class CommentImageItemClickListener implements AdapterView.OnItemClickListener {

    final ShopCommentListAdapter adapter;
    final ShopComment comment;

    CommentImageItemClickListener(ShopCommentListAdapter adapter, ShopComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.onImageClick(comment, position);
    }
}

/*
 * Item click listener for a CommentActivity's photo list. It casts the clicked item's data to
 * Bitmap and forwards the view, the bitmap and the position to CommentActivity.onPhotoClicked.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.zenravio.yizhong.view.module.shop.detail.CommentActivity;

public final class CommentImageClickHandler implements ItemClickListener {

    private final CommentActivity activity;

    private CommentImageClickHandler(CommentActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener create(CommentActivity activity) {
        return new CommentImageClickHandler(activity);
    }
    @Override
    public void onItemClick(View view, Object data, int position) {
        // The cast throws ClassCastException if the list item is not a Bitmap.
        CommentActivity.onPhotoClicked(activity, view, (Bitmap) data, position);
    }
}

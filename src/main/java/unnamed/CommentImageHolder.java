/*
 * Holder kept in a grid cell's tag so that getView can reuse its ImageView.
 */
package unnamed;

import android.widget.ImageView;

class CommentImageHolder {
    final CommentImageAdapter adapter;
    public ImageView imageView;
    CommentImageHolder(CommentImageAdapter adapter) {
        this.adapter = adapter;
    }
}

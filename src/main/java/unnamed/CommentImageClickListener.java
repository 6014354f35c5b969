/*
 * Links a grid tap to one comment row: the row position is fixed when the listener is made, and
 * the grid's own position argument is the tapped image's index. Both go to onImageClick.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class CommentImageClickListener implements AdapterView.OnItemClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentImageClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.onImageClick(this.position, position);
    }
}

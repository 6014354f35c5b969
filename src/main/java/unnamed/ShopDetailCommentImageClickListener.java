/*
 * Carries one comment into an item click on its image grid, so the page listener learns which
 * comment's image was tapped, along with the usual AdapterView arguments.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.yizhong.data.bean.ShopComment;

class ShopDetailCommentImageClickListener implements AdapterView.OnItemClickListener {
    final ShopDetailAdapter adapter;
    final ShopComment comment;

    ShopDetailCommentImageClickListener(ShopDetailAdapter adapter, ShopComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The adapter's listener must already be set at tap time, since it is read here with no
        // null check.
        adapter.listener.onCommentItemClick(this.comment, adapterView, view, i, l);
    }
}

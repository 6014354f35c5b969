/*
 * Passes a list item click to CollectFragment: each click goes to the static
 * CollectFragment.onItemClick with the fragment, view, position and the data cast to Shop.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.person.collect.CollectFragment;

public final class CollectItemClickListener implements ItemClickListener {

    private final CollectFragment fragment;

    private CollectItemClickListener(CollectFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(CollectFragment fragment) {
        return new CollectItemClickListener(fragment);
    }
    @Override
    public void onItemClick(View view, Object data, int position) {
        CollectFragment.onItemClick(fragment, view, (Shop) data, position);
    }
}

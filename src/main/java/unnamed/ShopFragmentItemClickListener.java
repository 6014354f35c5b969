/*
 * Forwards clicks on shop list rows to the shop fragment's static handler. It casts the clicked
 * item to Shop and passes the view and position, so the list must hold Shop items.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.ShopFragment;

public final class ShopFragmentItemClickListener implements ItemClickListener {
    private final ShopFragment fragment;

    private ShopFragmentItemClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(ShopFragment shopFragment) {
        return new ShopFragmentItemClickListener(shopFragment);
    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        ShopFragment.performShopClick(fragment, view, (Shop) o, i);
    }
}

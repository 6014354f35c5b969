/*
 * Forwards clicks on shop-category cells to the shop fragment's static handler. It casts the
 * clicked item to ShopCate and passes the view and position along with it.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopCate;
import com.zenravio.yizhong.view.module.shop.ShopFragment;

public final class ShopCategoryClickListener implements ItemClickListener {
    private final ShopFragment fragment;

    private ShopCategoryClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(ShopFragment shopFragment) {
        return new ShopCategoryClickListener(shopFragment);
    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        // The cast requires the source adapter to hold ShopCate items.
        ShopFragment.performCategoryClick(fragment, view, (ShopCate) o, i);
    }
}

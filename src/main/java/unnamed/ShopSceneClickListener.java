/*
 * Forwards clicks on scene cells to the shop fragment's static handler, casting the clicked item
 * to ShopScene and passing the view and position; the list must hold ShopScene items.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopScene;
import com.zenravio.yizhong.view.module.shop.ShopFragment;

public final class ShopSceneClickListener implements ItemClickListener {
    private final ShopFragment fragment;

    private ShopSceneClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(ShopFragment shopFragment) {
        return new ShopSceneClickListener(shopFragment);
    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        ShopFragment.performSceneClick(fragment, view, (ShopScene) o, i);
    }
}

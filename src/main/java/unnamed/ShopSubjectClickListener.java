/*
 * Forwards clicks on subject cells to the shop fragment's static handler, casting the clicked item
 * to ShopSubject and passing the view and position; the list must hold ShopSubject items.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.ShopSubject;
import com.zenravio.yizhong.view.module.shop.ShopFragment;

public final class ShopSubjectClickListener implements ItemClickListener {
    private final ShopFragment fragment;

    private ShopSubjectClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    public static ItemClickListener create(ShopFragment shopFragment) {
        return new ShopSubjectClickListener(shopFragment);
    }

    @Override
    public void onItemClick(View view, Object o, int i) {
        ShopFragment.performSubjectClick(fragment, view, (ShopSubject) o, i);
    }
}

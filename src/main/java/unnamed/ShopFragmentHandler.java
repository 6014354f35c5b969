/*
 * On any message, reloads the fragment's section adapters from stored data. Then, while the page
 * index is still 0 because no height has been measured yet, it attaches the layout listener that
 * measures it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zenravio.yizhong.view.module.shop.ShopFragment;

public class ShopFragmentHandler extends Handler {
    final ShopFragment fragment;

    public ShopFragmentHandler(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ShopFragment.getAdapterHolder(fragment).refreshAdapters();
        if (ShopFragment.getPageIndex(fragment) == 0) {
            ShopFragment.attachLayoutListener(fragment);
        }
    }
}

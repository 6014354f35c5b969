/*
 * Keeps the shop image pager and its dot tabs in step by selecting the tab at the newly shown
 * page.
 */
package unnamed;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.zenravio.yizhong.view.module.shop.shopdetail.itemview.ShopImageItem$ShopImagesViewHolder;

/**
 * The dot of the shown picture is the selected one.
 */
public class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ShopImageItem$ShopImagesViewHolder holder;

    public ImagePageChangeListener(ShopImageItem$ShopImagesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = ShopImageItem$ShopImagesViewHolder.getTabLayout(holder).getTabAt(position);
        // getTabAt returns null for an index with no tab, and then no tab is selected.
        if (tab != null) {
            tab.select();
        }
    }
}

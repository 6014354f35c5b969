/*
 * Passes a click on a subject's shop item to SubjectCategoryActivity.openShopDetail with the view,
 * the item cast to Shop and its index. An item of another type makes the cast throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;

import com.zenravio.yizhong.data.bean.Shop;
import com.zenravio.yizhong.view.module.shop.category.SubjectCategoryActivity;

public final class SubjectShopClickListener implements ItemClickListener {
    private final SubjectCategoryActivity activity;

    private SubjectShopClickListener(SubjectCategoryActivity activity) {
        this.activity = activity;
    }

    public static ItemClickListener create(SubjectCategoryActivity activity) {
        return new SubjectShopClickListener(activity);
    }

    @Override
    public void onItemClick(View view, Object item, int idx) {
        SubjectCategoryActivity.openShopDetail(activity, view, (Shop) item, idx);
    }
}

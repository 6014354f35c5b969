package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.ItemType;
import com.zenravio.yizhong.view.module.practice.PracticeWebActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;
import com.zenravio.yizhong.view.module.shop.subject.SubjectDetailActivity;

/**
 * A row's detail button: the shop's detail, or the experience's page. The row reports its index
 * as the item.
 */
public class SubjectDetailListener implements ItemClickListener {
    final SubjectDetailActivity activity;
    final SubjectDetailSource source;

    public SubjectDetailListener(SubjectDetailActivity activity, SubjectDetailSource source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onItemClick(View view, Object position, int adapterPosition) {
        ItemType item = source.getItems().get((Integer) position);
        Intent intent;
        if (item.isShopType()) {
            intent = new Intent(activity, ShopDetailActivity.class);
            intent.putExtra("shop_id", item.shop.id);
        } else {
            PracticeCache.cachePractice(item.practice);
            intent = new Intent(activity, PracticeWebActivity.class);
        }
        activity.startActivity(intent);
    }
}

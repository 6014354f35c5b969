package unnamed;

import android.content.Context;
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
        open(activity, source.getItems().get((Integer) position));
    }

    /** Opens the item's page: the shop's detail, or the experience's page with its web_url, as the experience tab opens it. */
    public static void open(Context context, ItemType item) {
        Intent intent;
        if (item.isShopType()) {
            intent = new Intent(context, ShopDetailActivity.class);
            intent.putExtra("shop_id", item.shop.id);
        } else {
            PracticeCache.cachePractice(item.practice);
            intent = new Intent(context, PracticeWebActivity.class);
            intent.putExtra("web_url", item.practice.detailUrl);
        }
        context.startActivity(intent);
    }
}

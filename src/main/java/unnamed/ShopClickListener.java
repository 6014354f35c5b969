/*
 * Opens ShopDetailActivity for one shop on the shops map, passing the shop's id under the extra
 * key shop_id. Each listener is bound to a single shop at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenravio.yizhong.data.bean.ShopMap;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;
import com.zenravio.yizhong.view.module.shop.detail.ShopDetailActivity;

public class ShopClickListener implements View.OnClickListener {
    final ShopsMapActivity activity;
    final ShopMap shop;

    public ShopClickListener(ShopsMapActivity activity, ShopMap shop) {
        this.activity = activity;
        this.shop = shop;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShopDetailActivity.class);
        // Only the id is sent; the detail screen receives no other shop field.
        intent.putExtra("shop_id", shop.id);
        activity.startActivity(intent);
    }
}

/*
 * Closes the loading dialog on either outcome. A shop detail then goes to
 * WantActivity.handleShopDetail, and an error's text is shown centred on the activity.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.ShopDetail;
import com.zenravio.yizhong.view.module.shop.wantoreaten.WantActivity;

/**
 * The want page's shop detail arrived: its dishes show.
 */
public class WantShopDetailCallback implements ApiCallback<ShopDetail> {
    final WantActivity activity;

    public WantShopDetailCallback(WantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ShopDetail detail) {
        // The dialog is closed first in both branches, so it does not stay up after the answer.
        MessageUtils.dismissProgressDialog();
        WantActivity.handleShopDetail(activity, detail);
    }

    @Override
    public void onError(String error) {
        MessageUtils.dismissProgressDialog();
        MessageUtils.showCenterText(activity, error);
    }
}

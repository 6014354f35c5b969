/*
 * ApiCallback that loads the shops list onto ShopsMapActivity's map. It stores the list, clears
 * the map and redraws the markers. Errors are shown as centered text, except the message NULL
 * DATA.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Shops4Map;
import com.zenravio.yizhong.view.module.map.ShopsMapActivity;

import java.util.List;

public class ShopsMapCallback implements ApiCallback<List<Shops4Map>> {
    final ShopsMapActivity activity;

    public ShopsMapCallback(ShopsMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // Only the exact text NULL DATA is silenced; a null message throws NullPointerException
        // here.
        if (!message.equals("NULL DATA")) {
            MessageUtils.showCenterText(activity, message);
        }
    }

    @Override
    public void onSuccess(List<Shops4Map> shops) {
        // Results that arrive while mapView is null are ignored.
        if (activity.mapView == null)
            return;
        // The list is stored before clearMap and refreshMarkers, so markers are drawn from the new
        // data.
        com.zenravio.yizhong.view.module.map.ShopsMapActivity.setShopMaps(activity, shops);
        activity.clearMap();
        com.zenravio.yizhong.view.module.map.ShopsMapActivity.refreshMarkers(activity);
    }
}

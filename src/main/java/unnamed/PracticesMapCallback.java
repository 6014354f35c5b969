/*
 * ApiCallback that loads the practices list onto PracticesMapActivity's map. It stores the list,
 * clears the map and redraws the markers. Errors are shown as centered text, except the message
 * NULL DATA.
 */
package unnamed;

import com.zenravio.yizhong.data.bean.Practices4Map;
import com.zenravio.yizhong.view.module.map.PracticesMapActivity;

import java.util.List;

public class PracticesMapCallback implements ApiCallback<List<Practices4Map>> {
    final PracticesMapActivity activity;

    public PracticesMapCallback(PracticesMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // Only the exact text NULL DATA is silenced. A null message throws NullPointerException at
        // equals.
        if (!message.equals("NULL DATA")) {
            MessageUtils.showCenterText(activity, message);
        }
    }

    @Override
    public void onSuccess(List<Practices4Map> practices) {
        // Results that arrive while the activity's mapView is null are dropped.
        if (activity.mapView == null)
            return;
        // clearMap runs between storing and refreshing, so refreshMarkers works from the new list
        // on a cleared map.
        com.zenravio.yizhong.view.module.map.PracticesMapActivity.setPracticeMaps(activity, practices);
        activity.clearMap();
        com.zenravio.yizhong.view.module.map.PracticesMapActivity.refreshMarkers(activity);
    }
}

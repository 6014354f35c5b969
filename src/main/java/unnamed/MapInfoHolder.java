/*
 * Holds the title view of a map info window, together with the list map activity that owns it.
 */
package unnamed;

import android.widget.TextView;

import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class MapInfoHolder {
    public TextView titleView;
    final BaseListMapActivity activity;

    public MapInfoHolder(BaseListMapActivity activity) {
        this.activity = activity;
    }
}

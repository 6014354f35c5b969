/*
 * Caches the icon, name and detail views of one item on the list map screen, together with the
 * owning activity.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.view.module.map.BaseListMapActivity;

public class MapItemHolder {
    public ImageView icon;
    public TextView detailView;
    public TextView nameView;
    final BaseListMapActivity activity;

    public MapItemHolder(BaseListMapActivity activity) {
        this.activity = activity;
    }
}

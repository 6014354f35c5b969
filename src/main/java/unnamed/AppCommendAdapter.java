/*
 * RecyclerView adapter over BaseListAdapter's items and listener: each row inflates
 * item_app_commend, shows the app's icon and name, and reports a tap with the item and its current
 * position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.AppCommend;

/**
 * Recommended apps, each with its icon and name; a tap goes to the click listener.
 */
public class AppCommendAdapter extends BaseListAdapter<AppCommend, RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because the views are looked up in itemView on each
        // bind.
        return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), R.layout.item_app_commend, null)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final AppCommend app = items.get(position);
        ImageLoader.displayDefault(app.icon, (ImageView) holder.itemView.findViewById(R.id.iv_app_icon));
        ((TextView) holder.itemView.findViewById(R.id.tv_app_name)).setText(app.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    // getAdapterPosition is read at click time, so it stays right after rows move;
                    // it is -1 while a row is being removed.
                    listener.onItemClick(v, app, holder.getAdapterPosition());
                }
            }
        });
    }
}

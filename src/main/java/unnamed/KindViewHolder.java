/*
 * Holds the views of one item_pratice_kind row for KindAdapter. Only the select icon gets a click
 * listener, so a kind is chosen by tapping the icon rather than the row. The adapter reference
 * lets that listener reach the order commit activity.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

class KindViewHolder extends RecyclerView.ViewHolder {
	final KindAdapter adapter;
	TextView titleView;
    TextView repertoryView;
    TextView currentPriceView;
    TextView primePriceView;
    ImageView selectIcon;

    public KindViewHolder(KindAdapter kindAdapter, View itemView) {
        super(itemView);
        adapter = kindAdapter;
        titleView = (TextView)itemView.findViewById(R.id.tv_kind_title);
        repertoryView = (TextView)itemView.findViewById(R.id.tv_kind_repertory);
        currentPriceView = (TextView)itemView.findViewById(R.id.tv_kind_price_current);
        primePriceView = (TextView)itemView.findViewById(R.id.tv_kind_price_prime);
        selectIcon = (ImageView)itemView.findViewById(R.id.iv_select_kind);

        selectIcon.setOnClickListener(new KindSelectClickListener (this,kindAdapter));
    }

}

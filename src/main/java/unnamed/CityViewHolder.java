/*
 * Holds one city row whose root view is itself the TextView. A tap on the row becomes an
 * item-click callback on the owning adapter, carrying the city at that position.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.data.bean.City;

public class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView titleView;

    private CityChooseAdapter adapter;

    public CityViewHolder(View view, CityChooseAdapter adapter) {
        super(view);
        titleView = (TextView) view;
        this.adapter = adapter;
        view.setOnClickListener(this);
    }

    public void onClick(View view) {
        if(adapter == null || adapter.itemClickListener == null){
            return;
        }
        // getAdapterPosition gives NO_POSITION (-1) for a row not bound to an adapter slot, for
        // example during removal, so such taps are dropped instead of reading items at -1.
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        adapter.itemClickListener.onItemClick(itemView, (City) adapter.items.get(position), position);
    }

}

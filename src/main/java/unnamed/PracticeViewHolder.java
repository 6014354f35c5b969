/*
 * Holds the views of one practice row and makes the whole row clickable.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class PracticeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    HWRadioImageView imageView;
    TextView nameView;
    TextView timeView;
    TextView distanceView;
    TextView priceView;
    View priceContainer;
    PracticeAdapter adapter;
    PracticeViewHolder(View itemView, PracticeAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        imageView = (HWRadioImageView)itemView.findViewById(R.id.item_practice_img);
        nameView = (TextView)itemView.findViewById(R.id.item_practice_name);
        timeView = (TextView)itemView.findViewById(R.id.item_practice_time);
        distanceView = (TextView)itemView.findViewById(R.id.item_practice_distance);
        priceView = (TextView)itemView.findViewById(R.id.item_practice_per_capita);
        priceContainer = itemView.findViewById(R.id.item_practice_per_capita_parent);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when there is no adapter, no listener, or no current adapter
        // position.
        if (adapter!=null && adapter.listener !=null && getAdapterPosition() != RecyclerView.NO_POSITION){
            // The adapter's selectedIndex turns the adapter position into an item index: with it
            // at 1, a tap at position 3 reports item 2, and both the item and the reported
            // position use that shifted value.
            int pos = getAdapterPosition() - adapter.selectedIndex;
            adapter.listener.onItemClick(itemView, adapter.items.get(pos),pos);
        }
    }
}

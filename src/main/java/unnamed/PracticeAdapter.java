/*
 * RecyclerView adapter for the practice list that creates and binds PracticeViewHolder rows from
 * its items list. selectedIndex starts at 0 and is read by PracticeViewHolder on each click, where
 * it is subtracted from the adapter position to find the tapped item.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Practice;

import java.util.ArrayList;

public class PracticeAdapter extends BaseListAdapter<Practice, RecyclerView.ViewHolder> {

    public PracticeAdapter() {
        items = new ArrayList<>();
    }

    int selectedIndex = 0;

    public PracticeViewHolder createPracticeViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so its XML layout params are not applied at this
        // point.
        return new PracticeViewHolder(View.inflate(parent.getContext(), R.layout.item_practice, null),this);
    }

    public void bindPracticeViewHolder(PracticeViewHolder holder, int position) {
        // Binding indexes items with the position as given, without subtracting selectedIndex.
        Practice data = items.get(position);

        ImageLoader.displayImage(data.image.url, holder.imageView,
                R.drawable.bg_default_yizhong_600_400,
                R.drawable.bg_default_yizhong_600_400);

        holder.nameView.setText(data.name);
        holder.timeView.setText(data.activeTime);
        // A negative distance hides the label with INVISIBLE, which keeps its space in the row.
        if (data.distance < 0){
            holder.distanceView.setVisibility(View.INVISIBLE);
        }else {
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.distanceView.setText(CoordinateUtils.formatDistance(data.distance));
        }
        // A null, empty or "0" consumption removes the price block with GONE; for example, "35"
        // shows the block with that text.
        if (TextUtils.isEmpty(data.consumption) || data.consumption.equals("0")){
            holder.priceContainer.setVisibility(View.GONE);
        }else {
            holder.priceContainer.setVisibility(View.VISIBLE);
            holder.priceView.setText(data.consumption);
        }
    }

    public void setListener(ItemClickListener<Practice> listener){
        this.listener = listener;
    }

    @Override
    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPracticeViewHolder((PracticeViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPracticeViewHolder(parent, viewType);
    }
}

/*
 * Binds footstep rows below a header block whose size the constructor records. Each row shows
 * either the wanted shop's name or a fixed "ate and commented" text, chosen by the item's type. On
 * a tap, the holder's adapter position is turned back into an item index by subtracting the header
 * count, and the item goes to the shared listener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.FootStep;

/**
 * Footsteps below the given number of header rows: a shop the user wants to eat at, or a place
 * eaten at.
 */
public class FootStepAdapter extends BaseListAdapter<FootStep, RecyclerView.ViewHolder> {

    public FootStepAdapter(int headerCount) {
        setHeaderCount(headerCount);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(View.inflate(parent.getContext(), R.layout.item_foot_step, null)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        FootStep footStep = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_foot_step)).setText(footStep.type == FootStep.TYPE_WANT
                ? "想吃 " + footStep.want.name : "吃过，写了评论");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adapter positions count the header rows. With two headers, a tap at adapter
                // position 5 maps to items index 3.
                int position = holder.getAdapterPosition() - headerCount;
                // NO_POSITION means the row is being removed or is not laid out yet, so the
                // listener is not called.
                if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, items.get(position), position);
                }
            }
        });
    }
}

/*
 * Holds the title and check views of one reason row. A click toggles the adapter's single
 * selection, and a pre-draw listener reports the row's measured height to the adapter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.yizhong.R;

public class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView titleView;
    ImageView checkView;

    private ReasonAdapter adapter;

    /**
     * 理由格式
     */
    public ReasonViewHolder(View itemView, ReasonAdapter adapter) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.tv_drawback_reason);
        checkView = (ImageView) itemView.findViewById(R.id.iv_select_reason);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        // Registered once per holder, so it runs before every draw of this row.
        itemView.getViewTreeObserver().addOnPreDrawListener(
                ReasonPreDrawListener.create(this, itemView));
    }

    /**
     * 更新高度
     */
    final boolean updateHeight(View view) {
        // Stores the row height and asks the layout manager to measure again; only a row taller
        // than any before asks, or rows of other heights would lay the list out on every draw.
        if (view.getMeasuredHeight() > adapter.itemHeight) {
            adapter.itemHeight = view.getMeasuredHeight();
            adapter.remeasure();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) {
            // Despite the names, oldPosition is the clicked row and newPosition is the row
            // selected before the click.
            int oldPosition = getAdapterPosition();
            int newPosition = adapter.getSelectedPosition();
            // 点击不是同一理由时更新原item状态
            if (oldPosition != newPosition) {
                adapter.setSelectedPosition(oldPosition);
                adapter.notifyItemChanged(newPosition);
                adapter.notifyItemChanged(oldPosition);
            } else {
                adapter.setSelectedPosition(-1);
                adapter.notifyItemChanged(newPosition);
            }
            // 点击理由时触发监听
            if (adapter.itemClickListener != null) {
                // The listener gets the clicked row even when this click cleared the selection.
                adapter.itemClickListener.onItemClick(itemView, adapter.items.get(oldPosition), oldPosition);
            }
        }
    }
}

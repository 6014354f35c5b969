/*
 * Single-choice list of return reasons: the one selected row is tracked by position in
 * selectedPosition, and -1 means none is selected. ReasonViewHolder changes the selection on click
 * and refreshes the affected rows, and bindHolder marks only the selected row's check view. Rows
 * report their height back so that the layout manager can measure again.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Reason;
import com.zenravio.yizhong.view.widget.superRecyclerView.FullyGridLayoutManagerNew;

/**
 * 退货理由适配器
 */
public class ReasonAdapter extends BaseListAdapter<Reason, RecyclerView.ViewHolder> {

    /**
     * 布局管理器
     */
    private FullyGridLayoutManagerNew layoutManager;
    /**
     * 当前选中理由位置
     */
    private int selectedPosition = -1;


    /**
     * 重设布局
     */
    final void remeasure() {
        // layoutManager only exists after getLayoutManager has been called, so that call must come
        // first.
        layoutManager.requestMeasure();
    }

    public ReasonViewHolder createHolder(ViewGroup viewGroup, int type) {
        View reasonHeadView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drawback_reason, null);
        ReasonViewHolder holder = new ReasonViewHolder(reasonHeadView, this);
        return holder;
    }

    /**
     * 获取布局管理
     */
    public FullyGridLayoutManagerNew getLayoutManager(Context context) {
        if (layoutManager == null) {
            // Made once, with one span and this adapter; later calls return the same manager and
            // ignore their context.
            layoutManager = new FullyGridLayoutManagerNew(context, 1, this);
        }
        return layoutManager;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void bindHolder(ReasonViewHolder viewHolder, int position) {
        Reason item = items.get(position);
        viewHolder.titleView.setText(item.title);
        // Each bind sets the state both ways, so a recycled row never keeps the mark of the row it
        // showed before.
        if (this.selectedPosition != position) {
            viewHolder.checkView.setSelected(false);
        } else {
            viewHolder.checkView.setSelected(true);
        }
    }

    /**
     * 获取当前选中退货理由id
     */
    public int getSelectedId() {
        // Returns 0 when no reason is selected or the list is empty.
        int id  = 0;
        if (items != null && items.size() > 0 && selectedPosition != -1) {
            // The id comes from the Reason at the selected position, not from the position itself.
            id = items.get(selectedPosition).id;
        }
        return id;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ReasonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}

/*
 * Click handler on a kind row's select icon. Taps are ignored while the holder has no adapter
 * position. Otherwise it stores the tapped position as the activity's selected index, then
 * notifies the kind adapter that all data changed so only that row's icon rebinds as selected, and
 * finally resets the activity's selection state.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;

 class KindSelectClickListener implements View.OnClickListener {
	final KindViewHolder holder;
	final KindAdapter adapter;
	 KindSelectClickListener(KindViewHolder kindViewHolder, KindAdapter kindAdapter) {
		holder = kindViewHolder;
		adapter = kindAdapter;
	}

	@Override
	public void onClick(View v) {
		if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
			return;
		}
		OrderCommitActivity.setSelectedIndex(holder.adapter.activity,holder.getAdapterPosition());
        OrderCommitActivity.getKindAdapter(holder.adapter.activity).notifyDataSetChanged();
        OrderCommitActivity.resetSelectionState(holder.adapter.activity);
	}
}

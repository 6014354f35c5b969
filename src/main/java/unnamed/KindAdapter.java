/*
 * RecyclerView adapter for the purchasable kinds on the order commit screen. It keeps no list of
 * its own: the item count, each kind and the selected index are read from the activity on every
 * call, so a change there appears after the next rebind.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Kind;
import com.zenravio.yizhong.view.module.practice.purchase.OrderCommitActivity;

public class KindAdapter extends RecyclerView.Adapter{
	final OrderCommitActivity activity;
	private KindAdapter(OrderCommitActivity orderCommit) {
		activity = orderCommit;
	}

	// Access constructor; the second argument is not used.
	public KindAdapter(OrderCommitActivity orderCommit, OrderCommitCallback callback) {
		this(orderCommit);
	}

	@Override
	public int getItemCount() {
		return OrderCommitActivity.getKinds(activity).size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The unchecked cast holds because the holders this adapter binds come from its own
		// onCreateViewHolder, which creates only KindViewHolder.
		KindViewHolder ckind = (KindViewHolder) holder;
        final Kind kind = OrderCommitActivity.getKinds(activity).get(position);

        ckind.selectIcon.setSelected(OrderCommitActivity.getSelectedIndex(activity) == position);
        ckind.titleView.setText(kind.title);
        // Stock of zero or below reads as sold out; otherwise the remain format is filled with the
        // count, for example with 3.
        if (kind.surplusNum <= 0){
            ckind.repertoryView.setText(R.string.practice_sell_out);
        }else {
            ckind.repertoryView.setText(String.format(OrderCommitActivity.getRemainFormat(activity), kind.surplusNum));
        }
        ckind.currentPriceView.setText(String.format(OrderCommitActivity.getPriceFormat(activity),kind.price.current));
        String linePrice = String.format(OrderCommitActivity.getPriceFormat(activity),kind.price.prime);
        // The prime price is struck through across its whole formatted text, from index 0 to
        // linePrice.length().
        ckind.primePriceView.setText(OrderCommitActivity.strikethrough(activity, linePrice,0, linePrice.length()));
        // Title and current price turn gray only at exactly zero stock, while the select icon is
        // disabled for any stock of zero or below, so a sold-out kind can't be tapped.
        int color = kind.surplusNum == 0? R.color.nc3_gray :R.color.nc1_black;
        ckind.titleView.setTextColor(activity.getResources().getColor(color));
        ckind.currentPriceView.setTextColor(activity.getResources().getColor(color));
        ckind.selectIcon.setEnabled(kind.surplusNum>0);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		KindViewHolder kindHolder = 
				new KindViewHolder(this,View.inflate(activity, R.layout.item_pratice_kind, null));
		return kindHolder;
	}
}

/*
 * Holds one experience order row's views and turns taps on them into OrderActionListener calls. A
 * tap on the detail area reports onOrderClick, and a tap on the image or the description area
 * reports onOrderAction. The order is looked up by the holder's current adapter position in the
 * adapter's items.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Order;

public class ExperienceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * ExperienceManagementAdapter passes itself for both adapter fields. The order list is read
     * through one field and the listener through the other, and both point to the same object.
     */
    final ExperienceManagementAdapter parentAdapter;
    ExperienceManagementAdapter adapter;
    ImageView image;
    TextView title, price, number, statusText, dateText, payButton, orderButton;
    RelativeLayout detailLayout;
    LinearLayout descLayout;
    View divider;

    public ExperienceViewHolder(ExperienceManagementAdapter parentAdapter, View itemView, ExperienceManagementAdapter adapter) {
        super(itemView);
        this.parentAdapter = parentAdapter;
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.iv_experience);
        title = (TextView) itemView.findViewById(R.id.tv_experience_title);
        price = (TextView) itemView.findViewById(R.id.tv_experience_price);
        number = (TextView) itemView.findViewById(R.id.tv_experience_number);
        statusText = (TextView) itemView.findViewById(R.id.tv_experience_trade_status);
        dateText = (TextView) itemView.findViewById(R.id.tv_experience_trade_date);
        detailLayout = (RelativeLayout) itemView.findViewById(R.id.rl_to_detail);
        descLayout = (LinearLayout) itemView.findViewById(R.id.ll_desc_to_practice);
        payButton = (TextView) itemView.findViewById(R.id.btn_experience_trade_action_buy);
        orderButton = (TextView) itemView.findViewById(R.id.btn_experience_trade_action_order);
        divider = itemView.findViewById(R.id.item_divider);
        detailLayout.setOnClickListener(this);
        descLayout.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A holder built with a null adapter ignores taps.
        if (adapter != null) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or the data changed since the last
            // layout, so the tap is dropped rather than using a stale index.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            Order order = adapter.items.get(position);
            // Views with any other id fall through and do nothing.
            switch (v.getId()) {
                case R.id.rl_to_detail:
                    // Requires the adapter's listener to have been set through setListener.
                    parentAdapter.listener.onOrderClick(order);
                    break;
                case R.id.iv_experience:
                case R.id.ll_desc_to_practice:
                    parentAdapter.listener.onOrderAction(order);
                    break;
            }
        }
    }
}

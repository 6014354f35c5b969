/*
 * Holds the info block's text views, which the adapter fills with price, hours, address and phone
 * numbers, and routes taps on two areas to the adapter's listener. The phone row sends the shop's
 * full phone list, and the address icon sends the shop name and coordinate.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;

class ShopInfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView addressText;
    TextView phoneText;
    TextView timeText;
    TextView priceText;
    private ShopDetailAdapter adapter;

    public ShopInfoViewHolder(View itemView, ShopDetailAdapter outInstance) {
        super(itemView);
        addressText = (TextView) itemView.findViewById(R.id.tv_shop_address);
        phoneText = (TextView) itemView.findViewById(R.id.tv_shop_phone);
        timeText = (TextView) itemView.findViewById(R.id.tv_shop_time);
        priceText = (TextView) itemView.findViewById(R.id.tv_shop_price);
        // The phone and location areas are not kept as fields, because they are needed only to
        // attach this holder as their click listener.
        View phoneLayout = itemView.findViewById(R.id.rl_phone);
        phoneLayout.setOnClickListener(this);
        View locationLayout = itemView.findViewById(R.id.iv_shop_address);
        locationLayout.setOnClickListener(this);
        adapter = outInstance;
    }

    @Override
    public void onClick(View v) {
        if (adapter == null || adapter.listener == null)
            return;

        // Dispatches on the clicked view's id, which is why both areas can share one listener.
        // Values come from the adapter's current shop at tap time.
        switch (v.getId()) {
            case R.id.iv_shop_address:
                adapter.listener.onLocationClick(adapter.shop.name, adapter.shop.coordinate);
                break;
            case R.id.rl_phone:
                adapter.listener.onPhoneClick(adapter.shop.phoneNumber);
                break;
        }

    }
}

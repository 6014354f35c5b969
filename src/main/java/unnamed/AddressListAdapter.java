/*
 * Binds Address items into rows and routes taps to AddressItemListener. The delete button calls
 * onDelete, and a tap elsewhere on the row calls onPick, unless entrance equals
 * "extrance_person_info_address", in which case row taps do nothing. The row whose id equals
 * defaultSelectedId is marked selected. With no listener set, every tap is ignored.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Address;

/**
 * Receive address rows: name, phone, region and detail, a mark on the default one and a delete
 * button. A row tap picks the address unless the list was opened from the person info screen.
 */
public class AddressListAdapter extends BaseListAdapter<Address, AddressListAdapter.AddressHolder> {
    private final Context context;
    private final String entrance;
    /**
     * -1 marks no row unless some address has the id -1.
     */
    private int defaultSelectedId = -1;
    private AddressItemListener itemListener;

    public AddressListAdapter(Context context, String entrance) {
        this.context = context;
        this.entrance = entrance;
    }

    public void setDefaultSelectedId(int defaultSelectedId) {
        this.defaultSelectedId = defaultSelectedId;
    }

    public void setItemListener(AddressItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the holder sets its own layout params.
        return new AddressHolder(View.inflate(context, R.layout.item_receive_address, null));
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, int position) {
        Address address = items.get(position);
        holder.nameView.setText(address.name);
        holder.phoneView.setText(address.phone);
        // Province, city, proper and fullAdd are joined with no separators.
        holder.detailView.setText(address.province + address.city + address.proper + address.fullAdd);
        // The selected state is set on every bind, so a recycled row drops an earlier mark.
        holder.itemView.setSelected(address.id == defaultSelectedId);
    }

    class AddressHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        final TextView phoneView;
        final TextView detailView;

        AddressHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = (TextView) itemView.findViewById(R.id.tv_address_name);
            phoneView = (TextView) itemView.findViewById(R.id.tv_address_phone);
            detailView = (TextView) itemView.findViewById(R.id.tv_address_detail);
            itemView.findViewById(R.id.tv_address_delete).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped while the row has no adapter position.
            if (itemListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (v.getId() == R.id.tv_address_delete) {
                itemListener.onDelete(getAdapterPosition());
            } else if (!"extrance_person_info_address".equals(entrance)) {
                itemListener.onPick(getAdapterPosition());
            }
        }
    }
}

/*
 * Binds credential rows and routes taps through one holder listener to an
 * IdentificationItemListener. The default credential is marked by putting its row in the selected
 * state, matched by id against defaultId. Delete taps always reach the listener. A row tap picks
 * only when the entrance differs from the person-info value, so from that screen the list shows
 * credentials without picking one.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.data.bean.Identification;

/**
 * Credential rows: name, type and number, a mark on the default one and a delete button. A row
 * tap picks the credential unless the list was opened from the person info screen.
 */
public class IdentificationAdapter extends BaseListAdapter<Identification, IdentificationAdapter.IdentificationHolder> {
    private final Context context;
    private final String entrance;
    /**
     * -1 until setDefaultId is called. A credential whose id equals it shows as selected.
     */
    private int defaultId = -1;
    private IdentificationItemListener itemListener;

    public IdentificationAdapter(Context context, String entrance) {
        this.context = context;
        this.entrance = entrance;
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

    public void setItemListener(IdentificationItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public IdentificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IdentificationHolder(View.inflate(context, R.layout.item_identification, null));
    }

    @Override
    public void onBindViewHolder(IdentificationHolder holder, int position) {
        Identification identification = items.get(position);
        holder.nameView.setText(identification.name);
        // Type 0 is labelled as an ID card and any other type as a passport, followed by a space
        // and the number.
        holder.numberView.setText(context.getString(identification.type == 0 ? R.string.credentials_idcard
                : R.string.credentials_passport) + " " + identification.number);
        // Set on every bind, so a recycled row that was the default loses the mark.
        holder.itemView.setSelected(identification.id == defaultId);
    }

    class IdentificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameView;
        final TextView numberView;

        IdentificationHolder(View itemView) {
            super(itemView);
            // The view is inflated with no parent, so layout params are set here to fill the
            // width.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            nameView = (TextView) itemView.findViewById(R.id.tv_identification_name);
            numberView = (TextView) itemView.findViewById(R.id.tv_identification_number);
            itemView.findViewById(R.id.tv_identification_delete).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener, or with the row detached, taps do nothing.
            if (itemListener == null || getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The delete button and the row share this handler and are told apart by view id.
            if (v.getId() == R.id.tv_identification_delete) {
                itemListener.onDelete(getAdapterPosition());
            } else if (!"extrance_person_info_idcard".equals(entrance)) {
                itemListener.onPick(getAdapterPosition());
            }
        }
    }
}

/*
 * Holds one shop row's text views and cover. Only the detail button is given a click handler, not
 * the whole row. Its click reports the Shop at the adapter position minus the header rows.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.yizhong.R;
import com.zenravio.yizhong.view.widget.HWRadioImageView;

public class SubjectShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView name, address, summary;
    HWRadioImageView cover;
    private SubjectShopListAdapter adapter;

    public SubjectShopViewHolder(View root, SubjectShopListAdapter adapter) {
        super(root);
        name = (TextView) findView(R.id.tv_shop_name);
        address = (TextView) findView(R.id.tv_shop_address);
        summary = (TextView) findView(R.id.tv_introduce);
        cover = (HWRadioImageView) findView(R.id.riv_shop_img);
        findView(R.id.tv_shop_detail).setOnClickListener(this);
        this.adapter = adapter;
    }

    /**
     * The unchecked cast is erased, so a wrong id or view type fails only where the result is
     * used, with ClassCastException.
     */
    private <T extends View> T findView(int id) {
        return (T) itemView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        if (adapter != null && adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
            // positions are shifted by the adapter's header rows
            int idx = getAdapterPosition() - adapter.headerCount;
            // Clamps to 0 so a click reported at a header position maps to the first shop. For
            // example, position 0 with headerCount 1 gives -1, then 0; position 3 gives 2.
            if (idx < 0) {
                idx = 0;
            }
            adapter.listener.onItemClick(itemView, adapter.items.get(idx), idx);
        }
    }
}
